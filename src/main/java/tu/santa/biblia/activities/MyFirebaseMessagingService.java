/*
 * Turns Firebase data messages into a system notification when the user's notification setting is
 * on, and saves each one shown in NotificationHistory so MainActivity's badge can count it.
 * Tapping the notification opens MainActivity, with title, url and from_push extras when a url was
 * sent.
 */
package tu.santa.biblia.activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.softwap.biblia1960.R;

import java.util.Map;

import tu.santa.biblia.database.NotificationHistory;
import tu.santa.biblia.data.prefs.UserSettings;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read, so a message with no data entries does nothing.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();

            // Verificar si las notificaciones están activadas
            UserSettings prefs = UserSettings.getInstance(this);

            // SOLO mostrar si notificaciones ACTIVADAS
            if (prefs.isNotificationsEnabled()) {
                String title = data.get("title");
                String message = data.get("message");
                String url = data.get("url");
                showNotification(title, message, url);
            }

            }

    }

    private void showNotification(String title, String message, String url) {
        NotificationHistory history = new NotificationHistory(this);
        // The entry is saved before the notification is posted, whether or not a url is present.
        history.save(title, message, url);

        // Si hay una URL, se pasa a MainActivity como extra
        Intent intent;
        if (url != null && !url.isEmpty()) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("url", url);
            intent.putExtra("from_push", true);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        // CLEAR_TOP removes activities above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 and FLAG_ONE_SHOT make the intent usable for one launch only.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setVibrate(new long[]{1000, 1000});
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new notification replace the previous one still on screen.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
