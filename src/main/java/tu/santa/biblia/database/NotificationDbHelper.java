/*
 * Opens the local SQLite database that holds a single notifications table, through one shared
 * helper instance. Any change of schema version, up or down, drops the table and builds it again
 * empty.
 */
package tu.santa.biblia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationDbHelper extends SQLiteOpenHelper {

    private static NotificationDbHelper instance;

    private NotificationDbHelper(Context context) {
        super(context, "web_aoo.db",
                null, 3);
    }

    /**
     * The first caller's context builds the helper, and later calls return that same instance
     * while ignoring the context they pass.
     */
    public static NotificationDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        final String SQL_CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE notifications (_id INTEGER PRIMARY KEY,not_title TEXT,not_message TEXT,content_url TEXT,not_status TEXT )";

        sqLiteDatabase.execSQL(SQL_CREATE_NOTIFICATIONS_TABLE);
    }

    /**
     * Sending downgrades through onUpgrade makes a lower version rebuild the table too, instead of
     * falling to the base class's default, which throws.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Se elimina la tabla y se vuelve a crear sin conservar los datos anteriores
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS notifications");
        onCreate(sqLiteDatabase);
    }
}
