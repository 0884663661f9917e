/*
 * Gives a single shared reader of the "user_settings" preferences file, built on the application
 * context. getInstance rebuilds it when the stored context differs from the caller's application
 * context, and the notification flag reads true until something stores false under its key.
 */
package tu.santa.biblia.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's settings kept in SharedPreferences; push notifications are on by default. */
public class UserSettings {

    private static final String PREFS = "user_settings";
    private static final String KEY_NOTIFICATIONS = "notifications_enabled";

    private static UserSettings instance;

    private final Context context;
    private final SharedPreferences prefs;

    private UserSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UserSettings getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UserSettings(app);
        }
        return instance;
    }

    public boolean isNotificationsEnabled() {
        return prefs.getBoolean(KEY_NOTIFICATIONS, true);
    }
}
