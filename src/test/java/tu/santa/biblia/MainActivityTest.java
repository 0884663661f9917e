/*
 * Robolectric tests of app start-up and the main screen: the splash screen's timed switch to
 * MainActivity, the Old Testament book list and the intent it sends, the drawer counters for
 * marked verses, the saved theme colour, and the rate and share actions. `count` reads the
 * TextView inside a drawer item's action view. Tests that change data after start-up run
 * pause().resume() so the activity reads the data again.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.softwap.biblia1960.R;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.activities.MainActivity;
import tu.santa.biblia.activities.SplashActivity;
import tu.santa.biblia.model.BookItem;
import tu.santa.biblia.model.VerseResult;
import tu.santa.biblia.repository.BookRepository;

/** Start, main screen, drawer counters, theme colour, rate and share. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup takes the activity through create, start and resume.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each counted drawer item has an action view with an R.id.count TextView, and this returns
     * that view's text.
     */
    private static String count(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        return ((TextView) nav.getMenu().findItem(itemId).getActionView().findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void splashOpensMainAfterTheAdFindsNoFill() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 399 ms and then 1 ms more fixes the switch at exactly 400 ms after setup: nothing
        // is started before that point, and MainActivity is started at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash activity finishes itself, so it does not stay on the back stack under the
        // main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainListsTheOldTestamentAndOpensABook() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Antiguo Testamento", tabs.getTabAt(0).getText().toString());
        ListView list = main.findViewById(R.id.list);
        // The first tab holds the 39 Old Testament books, and the last one, at index 38, is
        // Malaquías.
        assertEquals(39, list.getAdapter().getCount());
        assertEquals("Malaquías", ((BookItem) list.getAdapter().getItem(38)).getName());
        // Tapping the first row must open Génesis: book 1 with 50 chapters, at chapter 1, verse 1,
        // with divider 0.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("idBook", 0));
        assertEquals(50, intent.getIntExtra("numCaps", 0));
        assertEquals("Génesis", intent.getStringExtra("nameBook"));
        assertEquals(0, intent.getIntExtra("idDivider", -1));
        assertEquals(1, intent.getIntExtra("chapterBook", 0));
        assertEquals(1, intent.getIntExtra("verseBook", 0));
    }

    @Test
    public void drawerCountsMarkedVersesAndCapsAt99() {
        // The marks are written before the activity starts, so the first resume counts them: two
        // favourites, one note and one verse coloured with color2.
        BookRepository repository = new BookRepository(RuntimeEnvironment.getApplication());
        ArrayList<VerseResult> genesis1 = repository.getVerses(1, 1);
        repository.setFavorite(genesis1.get(0).getId(), true);
        repository.setFavorite(genesis1.get(1).getId(), true);
        repository.setNote(genesis1.get(2).getId(), "nota");
        repository.setColor(genesis1.get(3).getId(),
                RuntimeEnvironment.getApplication().getResources().getColor(R.color.color2));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("2", count(controller.get(), R.id.nav_fav));
        assertEquals("1", count(controller.get(), R.id.nav_note));
        assertEquals("1", count(controller.get(), R.id.colors));

        // Ninety-eight favourite rows for book 2 go straight into the verses table, bypassing the
        // repository. Together with the two earlier favourites that makes 100, which is over the
        // cap, so the counter shows "99+".
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("biblia.db").getPath(), null, 0);
        for (int i = 0; i < 98; i++) {
            ContentValues values = new ContentValues();
            values.put("book_id", 2);
            values.put("chapter", 1);
            values.put("verse", i + 1);
            values.put("text", "v");
            values.put("favorite", 1);
            db.insert("verses", null, values);
        }
        db.close();
        // Pausing and resuming makes the activity count the marked verses again.
        controller.pause().resume();
        assertEquals("99+", count(controller.get(), R.id.nav_fav));
    }

    @Test
    public void paletteChoiceIsSavedAndColoursTheToolbar() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.boton4).performClick();
        // Clicking boton4 shows the SpectrumDialog tagged "dialog_demo_2", and idling commits the
        // fragment so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        SpectrumDialog dialog = (SpectrumDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag("dialog_demo_2");
        int chosen = controller.get().getResources().getIntArray(R.array.demo_main)[2];
        // The third colour of the demo_main array is selected and then confirmed with the positive
        // button.
        dialog.onColorSelected(chosen);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The colour is saved under key "colort" in the "int_color" preferences.
        assertEquals(chosen, controller.get().getSharedPreferences("int_color", 0).getInt("colort", 0));
        assertEquals(chosen, toolbarColor(controller.get()));
        assertEquals(chosen, controller.get().getWindow().getStatusBarColor());
        // recreate builds a new activity instance, so the toolbar colour after it has to come from
        // the saved preference.
        controller.recreate();
        assertEquals(chosen, toolbarColor(controller.get()));
    }

    private static int toolbarColor(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar_appbar);
        // The cast requires the toolbar background to be a plain ColorDrawable.
        return ((ColorDrawable) toolbar.getBackground()).getColor();
    }

    @Test
    public void rateOpensTheMarketAndShareOffersTheStoreLink() {
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Rate sends an ACTION_VIEW intent with a market: URI for the app's package.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.softwap.biblia1960"), rate.getData());

        MenuItem share = nav.getMenu().findItem(R.id.nav_share);
        main.onNavigationItemSelected(share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser; the wrapped send intent carries the store link as its text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.softwap.biblia1960",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
