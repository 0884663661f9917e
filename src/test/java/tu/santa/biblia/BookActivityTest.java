/*
 * Robolectric tests that start BookActivity with the extras a book tap sends and then drive its
 * controls. The tests check the opened chapter and verse, the chapter dialog, the background and
 * text-colour choices saved in the "BD" preferences, full-screen mode, and the verse panel's
 * writes to the database. Every click helper runs the main looper after the click, so posted work
 * finishes before the asserts. Verse rows are read through the current page's adapter.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.softwap.biblia1960.R;
import com.thebluealliance.spectrum.SpectrumDialog;
import com.thebluealliance.spectrum.internal.ColorItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.adapter.BookPagerAdapter;
import tu.santa.biblia.fragment.ChapterFragment;
import tu.santa.biblia.model.VerseResult;
import tu.santa.biblia.repository.BookRepository;

/** BookActivity opened as the book list opens it: Génesis, chapter 2, verse 3. */
@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {

    private BookActivity activity;
    private ViewPager pager;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // chapterBook 2 and verseBook 3 are counted from one. The pager shows item 1, and the list
        // starts at position 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class)
                .putExtra("idBook", 1).putExtra("numCaps", 50).putExtra("nameBook", "Génesis")
                .putExtra("idDivider", 0).putExtra("chapterBook", 2).putExtra("verseBook", 3);
        // setup() takes the activity through create, start and resume, so the pager and its pages
        // exist.
        activity = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        prefs = activity.getSharedPreferences("BD", Context.MODE_PRIVATE);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ChapterFragment page() {
        return ((BookPagerAdapter) pager.getAdapter()).getCurrentPage();
    }

    private ListView verses() {
        return page().requireView().findViewById(R.id.verse_list);
    }

    private TextView verseText(int position) {
        // Asks the adapter for a new row with no view to reuse. This shows what the adapter binds
        // for that position, not what is on screen.
        return verses().getAdapter().getView(position, null, verses()).findViewById(R.id.verse_text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void opensAtChapterAndVerseWithATabPerChapter() {
        assertEquals(1, pager.getCurrentItem());
        ListView list = verses();
        assertEquals(25, list.getCount());
        assertEquals("Así quedaron acabados el cielo y la tierra con todo lo que hay en ellos.",
                ((VerseResult) list.getItemAtPosition(0)).getText());
        assertEquals(2, list.getFirstVisiblePosition());
        // 22 sp converted to pixels with the display's scaledDensity.
        assertEquals(22f * activity.getResources().getDisplayMetrics().scaledDensity, verseText(0).getTextSize(), 0.01f);
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals(50, tabs.getTabCount());
        assertEquals("1", tabs.getTabAt(0).getText());
        assertEquals("50", tabs.getTabAt(49).getText());
    }

    @Test
    public void chapterLabelDialogJumpsToChapter() {
        // Tapping the chapter label opens a dialog with one row for each of the 50 chapters. Row 0
        // goes to chapter 1 and closes the dialog.
        click(R.id.edin);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView chapters = dialog.findViewById(R.id.chapter_view);
        assertEquals(50, chapters.getAdapter().getItemCount());
        chapters.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(dialog.isShowing());
        assertEquals("Al comienzo de todo, Dios hizo el cielo y la tierra.", verseText(0).getText().toString());
    }

    @Test
    public void backgroundButtonsSetBackgroundHeaderAndPosition() {
        click(R.id.boton1);
        int[] buttons = {R.id.color_btn22, R.id.color_btn33, R.id.color_btn44, R.id.color_btn55, R.id.color_btn66};
        int[] drawables = {R.drawable.perga, R.drawable.perga2, R.drawable.perga3, R.drawable.perga4};
        // The first two backgrounds expect this header colour; the last two expect md_black3.
        int light = 0xFF8D6E63;
        int dark = activity.getResources().getColor(R.color.md_black3);
        int[] headers = {light, light, dark, dark};
        for (int i = 0; i < 4; i++) {
            click(buttons[i]);
            // The button at index i saves fondopos i + 1, so the four picture backgrounds are 1 to
            // 4.
            assertEquals(i + 1, prefs.getInt("fondopos", 0));
            assertEquals(drawables[i], shadowOf(pager.getBackground()).getCreatedFromResId());
            assertEquals(headers[i], ((ColorDrawable) activity.findViewById(R.id.toolbar_book).getBackground()).getColor());
            assertEquals(headers[i], ((ColorDrawable) activity.findViewById(R.id.sliding_tabs).getBackground()).getColor());
        }
        // The fifth button saves fondopos 5 and removes the pager background.
        click(buttons[4]);
        assertEquals(5, prefs.getInt("fondopos", 0));
        assertNull(pager.getBackground());
        // button3 closes the background panel by emptying its container.
        click(R.id.button3);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.dialog_container2)).getChildCount());
    }

    /** Picks the text colour at this index in boton3's picker and confirms it. */
    private int pickTextColour(int index) {
        click(R.id.boton3);
        SpectrumDialog picker = (SpectrumDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_demo_2");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        ArrayList<View> items = new ArrayList<>();
        // Collects the picker's colour swatches in view-tree order. The test treats index i as
        // entry i of Colores_de_letras.
        findAll(dialog.getWindow().getDecorView(), ColorItem.class, items);
        items.get(index).performClick();
        idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Returns the colour the chosen index should stand for, for the caller to compare.
        return activity.getResources().getIntArray(R.array.Colores_de_letras)[index];
    }

    @Test
    public void textColourChosenForBackgroundTwoIsSavedAndShown() {
        // color_btn33 sets fondopos 2, so the colour is saved under colorletras2.
        click(R.id.boton1);
        click(R.id.color_btn33);
        int blue = pickTextColour(3);
        assertEquals(blue, prefs.getInt("colorletras2", 0));
        assertEquals(blue, verseText(0).getCurrentTextColor());
    }

    @Test
    public void textColourChosenBeforeAnyBackgroundIsKeptForThePlainPage() {
        // No background has been chosen yet, so the colour is saved under colorletras5, the key
        // that fondopos 5 (no picture) reads.
        int blue = pickTextColour(3);
        assertEquals(blue, prefs.getInt("colorletras5", 0));
        assertEquals(blue, verseText(0).getCurrentTextColor());
    }

    private static void findAll(View view, Class<?> type, ArrayList<View> items) {
        // A matching view is collected and its children are not searched.
        if (type.isInstance(view)) {
            items.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), type, items);
            }
        }
    }

    @Test
    public void fullScreenHidesBarsAndFloatingButtonBringsThemBack() {
        View tabs = activity.findViewById(R.id.sliding_tabs);
        // boton2 hides the action bar and tabs but leaves the chapter label visible. float_2
        // brings the bars back and then hides itself.
        click(R.id.boton2);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edin).getVisibility());
        click(R.id.float_2);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.float_2).getVisibility());
    }

    @Test
    public void markingVersesAsFavouriteAndHomeClearsSelection() {
        ListView list = verses();
        // Two taps select verses 2:1 and 2:2. The panel is added once, not once per selected
        // verse.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        ViewGroup panel = activity.findViewById(R.id.dialog_container);
        assertEquals(1, panel.getChildCount());
        panel.findViewById(R.id.mark_favorite).performClick();
        idle();
        // A separate repository reads what the activity's panel wrote.
        BookRepository repository = new BookRepository(activity);
        ArrayList<VerseResult> favorites = repository.getFavorites();
        repository.close();
        assertEquals(2, favorites.size());
        // Rows come back ordered by book, chapter and verse, so 2:1 is first.
        assertEquals("Génesis 2:1", favorites.get(0).getReference());
        assertEquals("Génesis 2:2", favorites.get(1).getReference());
        assertEquals(0, panel.getChildCount());
        assertTrue(App.getInstance().selectedVerses.isEmpty());

        list.performItemClick(null, 2, 0);
        // Home clears the selection and its texts and finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(App.getInstance().selectedVerses.isEmpty());
        assertTrue(App.getInstance().selectedVerseTexts.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void panelSavesOnlyANonEmptyNoteAndMarksColourAndShares() {
        ListView list = verses();
        ViewGroup panel = activity.findViewById(R.id.dialog_container);
        BookRepository repository = new BookRepository(activity);
        list.performItemClick(null, 0, 0);
        // A note that is only blanks is not saved, and the panel stays open.
        writeNote(panel, "  ");
        assertEquals(0, repository.getNotes().size());
        assertEquals(1, panel.getChildCount());
        writeNote(panel, "Mi nota");
        assertEquals("Génesis 2:1 Mi nota", repository.getNotes().get(0).getReference() + " "
                + repository.getNotes().get(0).getNote());

        list.performItemClick(null, 1, 0);
        panel.findViewById(R.id.mark_color2).performClick();
        // The stored colour is the resolved colour int, so the query uses getColor and not the
        // resource id.
        ArrayList<VerseResult> marked = repository.getVersesByColor(activity.getResources().getColor(R.color.color2));
        assertEquals("Génesis 2:2", marked.get(0).getReference());
        assertEquals(1, marked.size());

        list.performItemClick(null, 2, 0);
        panel.findViewById(R.id.mark_share).performClick();
        // Sharing starts a chooser. The send intent is inside it as EXTRA_INTENT, with text made
        // of the reference, a newline and the verse.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Génesis 2:3\n" + repository.getVerses(1, 2).get(2).getText(), send.getStringExtra(Intent.EXTRA_TEXT));
        repository.close();
    }

    private static void writeNote(ViewGroup panel, String note) {
        panel.findViewById(R.id.mark_note).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> fields = new ArrayList<>();
        findAll(dialog.getWindow().getDecorView(), EditText.class, fields);
        ((EditText) fields.get(0)).setText(note);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void refreshUsesTheSavedTextColourRules() {
        int red = 0xFFB71C1C;
        // The text colour the page uses before any saved rule applies; the test later checks it is
        // not light.
        int readableOnLight = verseText(0).getCurrentTextColor();
        // While conletra is unset, the colour saved for background 1 is not applied. After
        // conletra is set to false, the red colour shows.
        prefs.edit().putInt("fondopos", 1).putInt("colorletras", red).apply();
        page().refresh();
        assertEquals(readableOnLight, verseText(0).getCurrentTextColor());
        prefs.edit().putBoolean("conletra", false).apply();
        page().refresh();
        assertEquals(red, verseText(0).getCurrentTextColor());
        // On background 3, the saved red is replaced by a light colour.
        prefs.edit().putInt("fondopos", 3).putInt("colorletras3", red).apply();
        page().refresh();
        assertTrue(isLight(verseText(0).getCurrentTextColor()));
        prefs.edit().putInt("fondopos", 5).putInt("colorletras5", red).apply();
        page().refresh();
        assertEquals(red, verseText(0).getCurrentTextColor());
        // A colorletras5 of 1 makes the page use the starting colour again.
        prefs.edit().putInt("colorletras5", 1).apply();
        page().refresh();
        assertEquals(readableOnLight, verseText(0).getCurrentTextColor());
        assertFalse(isLight(readableOnLight));
    }

    private static boolean isLight(int color) {
        // Light when R + G + B is above 384. For 0xFFB71C1C, 183 + 28 + 28 = 239, so that colour
        // is not light.
        return ((color >> 16 & 0xFF) + (color >> 8 & 0xFF) + (color & 0xFF)) > 3 * 128;
    }
}
