/*
 * Robolectric tests for push messages and the notification screens. NotificationHistory keeps
 * pushes in the "notifications" table of the singleton NotificationDbHelper, which clearHistory
 * empties before each test. MyFirebaseMessagingService is called directly: a message without data
 * is neither stored nor posted, a full one is both stored and posted, and once the
 * "notifications_enabled" flag is off a push adds nothing. In MainActivity the bell shows an
 * unread count and opens NotificationActivity, whose rows open NotificationDetailsActivity and
 * mark the item read; the details screen has two share buttons.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.softwap.biblia1960.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tu.santa.biblia.activities.MainActivity;
import tu.santa.biblia.activities.MyFirebaseMessagingService;
import tu.santa.biblia.activities.NotificationActivity;
import tu.santa.biblia.activities.NotificationDetailsActivity;
import tu.santa.biblia.database.NotificationDbHelper;
import tu.santa.biblia.database.NotificationHistory;
import tu.santa.biblia.model.NotificationItem;

/** Push messages, the bell and the notification screens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationHistory history = new NotificationHistory(app);

    /** The helper is a singleton, so rows outlive a test. */
    @Before
    public void clearHistory() {
        // Deleting with a null where clause removes every row.
        NotificationDbHelper.getInstance(app).getWritableDatabase().delete("notifications", null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pushIsStoredAndPostedWhileAllowed() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        RemoteMessage push = new RemoteMessage.Builder("x@fcm.googleapis.com").addData("title", "Aviso")
                .addData("message", "Lee hoy").addData("url", "http://u/1").build();
        // A message with no data must leave no posted notification and no stored row; adding the
        // two counts checks both at once.
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com").build());
        assertEquals(0, shadowOf(nm).size() + history.getNotifications().size());
        service.onMessageReceived(push);
        NotificationItem stored = history.getNotifications().get(0);
        assertEquals("Aviso|Lee hoy|http://u/1", stored.getTitle() + "|" + stored.getMessage() + "|" + stored.getUrl());
        // The only posted notification must carry the push's title and message.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("Aviso|Lee hoy", n.extras.getString(Notification.EXTRA_TITLE) + "|"
                + n.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent of the notification opens MainActivity and carries the push URL as the
        // "url" extra.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://u/1", open.getStringExtra("url"));

        // cancelAll clears posted notifications but not the history. The expected sum of 1 is
        // therefore the row stored earlier, which shows the push sent while disabled was neither
        // posted nor stored.
        nm.cancelAll();
        // commit writes the flag synchronously, so the service sees it on the next message.
        app.getSharedPreferences("user_settings", 0).edit().putBoolean("notifications_enabled", false).commit();
        service.onMessageReceived(push);
        assertEquals(1, shadowOf(nm).size() + history.getNotifications().size());
    }

    @Test
    public void bellCountsAndOpensListAndDetails() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // With an empty history the badge is invisible and the list screen shows its empty view.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.notificationCount).getVisibility());
        assertEquals(View.VISIBLE, bell(main).findViewById(R.id.emptyView).getVisibility());

        history.save("Uno", "m1", null);
        history.save("Dos", "m2", null);
        history.save("Tres", "m3", "http://u/3");
        // The rows were saved after start-up, so pausing and resuming is needed to refresh the
        // badge to 3.
        controller.pause().resume();
        assertEquals("3", text(main, R.id.notificationCount));
        NotificationActivity a = bell(main);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Newest first: "Tres", saved last, is at position 0 and shows the unread dot.
        assertEquals("Tres", ((TextView) row.findViewById(R.id.notification_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_dot).getVisibility());

        row.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(NotificationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Tres|m3", details.getStringExtra("title") + "|" + details.getStringExtra("message"));
        // Opening the details marks the item read, and entry 0 of the history is that same newest
        // item.
        assertTrue(history.getNotifications().get(0).isRead());
    }

    /**
     * In Robolectric the click only records the intent, so the helper builds NotificationActivity
     * from it and idles so the list is bound.
     */
    private static NotificationActivity bell(MainActivity main) {
        main.findViewById(R.id.notificationView).performClick();
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return a;
    }

    @Test
    public void detailsShowTheMessageAndShareIt() {
        Intent intent = new Intent(app, NotificationDetailsActivity.class).putExtra("title", "Tres")
                .putExtra("message", "m3");
        NotificationDetailsActivity a = Robolectric.buildActivity(NotificationDetailsActivity.class, intent).setup().get();
        assertEquals("Tres|m3", text(a, R.id.title) + "|" + text(a, R.id.message));
        a.findViewById(R.id.linkButton).performClick();
        assertEquals("Tres - m3", shared(a));
        a.findViewById(R.id.linkButton2).performClick();
        // The second button shares the same "title - message" text followed by a link.
        assertEquals("Tres - m3 https://share.example/gratis", shared(a));
    }

    /**
     * Both share buttons start a chooser; this returns the text of the intent it wraps.
     */
    private static String shared(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
