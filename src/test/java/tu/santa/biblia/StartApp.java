package tu.santa.biblia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.softwap.biblia1960.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tu.santa.biblia.activities.MainActivity;
import tu.santa.biblia.activities.SplashActivity;
import tu.santa.biblia.model.BookItem;
import tu.santa.biblia.stubs.ShareImageServer;

/**
 * Starts the app under Robolectric (its host): the launcher's SplashActivity, then the
 * MainActivity it opens. Prints what the main screen lists and saves target/screens/main.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity opened " + next.getComponent().getShortClassName());

        try (ShareImageServer images = ShareImageServer.start(Files.createTempDirectory("share-images"))) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next);
            controller.get().shareImageUrl = images.url();
            MainActivity main = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ListView books = main.findViewById(R.id.list);
            System.out.println("Main screen: " + main.getSupportActionBar().getTitle() + ", tab Antiguo Testamento");
            for (int i = 0; i < books.getAdapter().getCount(); i++) {
                BookItem book = (BookItem) books.getAdapter().getItem(i);
                System.out.println("  " + book.getName() + " (" + book.getChapterCount() + " capítulos)");
            }
            Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                View counter = item.getActionView();
                System.out.println("  drawer: " + item.getTitle()
                        + (counter == null ? "" : " " + ((TextView) counter.findViewById(R.id.count)).getText()));
            }

            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screens/main.png");
            out.getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getPath());
        }
    }
}
