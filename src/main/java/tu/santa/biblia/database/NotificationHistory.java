/*
 * Reads and writes push messages in the notifications table through the shared
 * NotificationDbHelper. save stores each message as unread, getNotifications lists them newest
 * first, and setRead changes the flag by the row id that getNotifications put into each
 * NotificationItem. The read state is kept as the text "0" or "1".
 */
package tu.santa.biblia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import tu.santa.biblia.model.NotificationItem;

/** The received push messages, kept in NotificationDbHelper's notifications table. */
public class NotificationHistory {

    private static final String TABLE = "notifications";
    /**
     * Any value other than READ in the status column reads as unread, because getNotifications
     * only compares against READ.
     */
    private static final String UNREAD = "0";
    private static final String READ = "1";

    private final NotificationDbHelper helper;

    public NotificationHistory(Context context) {
        helper = NotificationDbHelper.getInstance(context.getApplicationContext());
    }

    /** Stores the message as unread. */
    public void save(String title, String message, String url) {
        ContentValues values = new ContentValues();
        values.put("not_title", title);
        values.put("not_message", message);
        values.put("content_url", url);
        values.put("not_status", UNREAD);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** All stored messages, newest first. */
    public ArrayList<NotificationItem> getNotifications() {
        ArrayList<NotificationItem> items = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor c = db.query(TABLE, new String[]{"_id", "not_title", "not_message", "content_url", "not_status"},
                null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                // Column indexes follow the order of the projection above, so reordering that
                // array means changing these indexes too.
                items.add(new NotificationItem(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                        READ.equals(c.getString(4))));
            }
        }
        return items;
    }

    public void setRead(int id, boolean read) {
        ContentValues values = new ContentValues();
        values.put("not_status", read ? READ : UNREAD);
        // An id that matches no row updates nothing and raises no error.
        helper.getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
    }
}
