/*
 * Robolectric tests for the drawer's lists of favourite, noted and colour-marked verses. Each test
 * first marks verses through BookRepository. `open` then starts a new MainActivity, selects a
 * drawer item and returns the results ListView, so the screen reads the marks when it is created.
 * `id` turns book, chapter and verse into a verse row id by taking entry verse-1 of the chapter
 * list, which relies on verses coming back in order from 1.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.softwap.biblia1960.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.activities.MainActivity;
import tu.santa.biblia.repository.BookRepository;

/** The drawer's Favoritos, Notas and colour-marker screens. */
@RunWith(RobolectricTestRunner.class)
public class MarkedVersesTest {
    /**
     * The repository is built on the application context, so it uses the same database the
     * activity reads.
     */
    private final BookRepository repo = new BookRepository(RuntimeEnvironment.getApplication());
    /**
     * `open` sets this field; tests then use it to find the colour buttons and the empty label.
     */
    private MainActivity main;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int id(int book, int chapter, int verse) {
        return repo.getVerses(book, chapter).get(verse - 1).getId();
    }

    private ListView open(int itemId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        // Idling lets the drawer selection take effect before the results view is looked up.
        idle();
        return main.findViewById(R.id.show_resultView);
    }

    private static String row(ListView list, int position, int viewId) {
        // getChildAt indexes rows that are laid out, which covers every row of these short lists.
        return ((TextView) list.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    @Test
    public void favouritesListBothMarkedVerses() {
        repo.setFavorite(id(1, 1, 1), true);
        repo.setFavorite(id(1, 1, 2), true);
        ListView list = open(R.id.nav_fav);
        assertEquals(2, list.getCount());
        assertEquals("Génesis 1:1", row(list, 0, R.id.result_reference));
        assertEquals("Génesis 1:2", row(list, 1, R.id.result_reference));
        // When there are results, the empty label is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.empty_lbl).getVisibility());
    }

    @Test
    public void notesListTheNoteAndATapOpensTheVerse() {
        repo.setNote(id(19, 23, 1), "Mi pastor");
        ListView list = open(R.id.nav_note);
        assertEquals(1, list.getCount());
        assertEquals("Salmos 23:1", row(list, 0, R.id.result_reference));
        assertEquals("Mi pastor", row(list, 0, R.id.result_note));
        // The click uses position 0 and id 0, and the started intent is read from the
        // application's shadow, not the activity's.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), intent.getComponent().getClassName());
        // Book 19 is Salmos, and the intent must open it at 23:1.
        assertEquals("19 23:1 Salmos", intent.getIntExtra("idBook", 0) + " " + intent.getIntExtra("chapterBook", 0)
                + ":" + intent.getIntExtra("verseBook", 0) + " " + intent.getStringExtra("nameBook"));
    }

    @Test
    public void secondColourListsOnlyUnderItsButton() {
        // Only color2 is applied. The color2 button lists that verse, and switching to color1
        // finds nothing, so the empty label shows.
        repo.setColor(id(1, 1, 3), RuntimeEnvironment.getApplication().getColor(R.color.color2));
        ListView list = open(R.id.colors);
        main.findViewById(R.id.color2_btn).performClick();
        idle();
        assertEquals(1, list.getCount());
        assertEquals("Génesis 1:3", row(list, 0, R.id.result_reference));
        main.findViewById(R.id.color1_btn).performClick();
        idle();
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_lbl).getVisibility());
    }
}
