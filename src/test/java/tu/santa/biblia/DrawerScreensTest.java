/*
 * Robolectric tests that drive the main activity's navigation drawer to the phrases, font settings
 * and images screens and check what each one shows. `select` calls the activity's drawer listener
 * with a menu item, then advances the main looper so the screen switch and any briefly delayed
 * work finish before the assertions run. `findText` walks a view tree to find a verse row by its
 * opening text. The font test follows a setting from the sliders and spinner to App's fields, then
 * to shared preferences on pause/resume, then to a newly opened BookActivity. The images test
 * serves three generated PNGs from a local stub server, waits for App.shareImages to fill, and
 * compares the rows on screen against the files.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.softwap.biblia1960.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.activities.ImageResolver;
import tu.santa.biblia.activities.MainActivity;
import tu.santa.biblia.fragment.FontConfigFragment;
import tu.santa.biblia.repository.BookRepository;
import tu.santa.biblia.stubs.ShareImageServer;

/** The drawer's Frases, Configuración and Imagenes screens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /**
     * A fresh directory is created for each test and deleted afterwards; the images test writes
     * its PNG files into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Advancing the paused main looper's clock by 20 ms runs tasks posted with short delays as
     * well as tasks due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The listener is called directly instead of tapping the drawer, and idling afterwards lets
     * the new screen be created.
     */
    private static void select(MainActivity a, int itemId) {
        NavigationView nav = a.findViewById(R.id.nav_view);
        a.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        idle();
    }

    /**
     * Depth-first search that checks a view before its children, so the first match in child order
     * wins; it returns null when no TextView text starts with the prefix. The loop condition tests
     * instanceof on every pass, so a leaf view never enters the loop.
     */
    private static TextView findText(View v, String start) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) v).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void phrasesListFifteenGroupsAndToastTheTappedPhrase() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(a, R.id.frases);
        ExpandableListView list = a.findViewById(R.id.lvExp);
        assertEquals(15, list.getExpandableListAdapter().getGroupCount());
        // Group 4's first child only gets a row in the list once its group is expanded.
        list.expandGroup(4);
        idle();
        // The packed child position becomes a flat index that counts group headers and expanded
        // children; subtracting the first visible position turns it into an index among the list's
        // current child views.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(4, 0));
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        assertEquals("El mejor profeta del futuro es el pasado.",
                ((TextView) row.findViewById(R.id.tv_phrase_item)).getText().toString());
        // The click goes through the list's item listener. The toast joins the group title and the
        // phrase with " : ".
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
        assertEquals("Futuro : El mejor profeta del futuro es el pasado.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontSettingsReachAppPreferencesAndTheChapterPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        select(a, R.id.tex_config);
        ((SeekBar) a.findViewById(R.id.sb_font_size)).setProgress(30 - FontConfigFragment.MIN_FONT_SIZE);
        ((SeekBar) a.findViewById(R.id.sb_line_spacing)).setProgress(5);
        ((Spinner) a.findViewById(R.id.sp_font_type)).setSelection(1);
        idle();
        float density = a.getResources().getDisplayMetrics().density;
        // getTextSize reports pixels, so size 30 is compared as 30 times the display density.
        assertEquals(30 * density, ((TextView) a.findViewById(R.id.tv_font_sample)).getTextSize(), 0.01f);
        assertEquals(30f, App.getInstance().fontSize, 0f);
        assertEquals(1.5f, App.getInstance().lineSpacing, 0f);
        assertEquals("serif", App.getInstance().fontType);

        // setup's resume already saved the default type; the chosen one must replace it.
        controller.pause().resume();
        // The size is read from the "font_size" file, the line spacing from "font_type" and the
        // type from "lineextra"; these checks use the file and key names the app writes to.
        assertEquals(30f, a.getSharedPreferences("font_size", Context.MODE_PRIVATE).getFloat("size", 0), 0f);
        assertEquals(1.5f, a.getSharedPreferences("font_type", Context.MODE_PRIVATE).getFloat("line", 0), 0f);
        assertEquals("serif", a.getSharedPreferences("lineextra", Context.MODE_PRIVATE).getString("type", null));

        // These extras match the ones the main screen sends when the first book is tapped: book 1,
        // 50 chapters, chapter 1, verse 1.
        Intent intent = new Intent(a, BookActivity.class).putExtra("idBook", 1).putExtra("numCaps", 50)
                .putExtra("nameBook", "Génesis").putExtra("idDivider", 0)
                .putExtra("chapterBook", 1).putExtra("verseBook", 1);
        BookActivity book = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
        idle();
        // The verse text comes from the repository instead of a fixed string, so the prefix search
        // finds the first verse row whatever text is bundled.
        String first = new BookRepository(book).getVerses(1, 1).get(0).getText();
        TextView verse = findText(book.getWindow().getDecorView(), first);
        assertEquals(30 * density, verse.getTextSize(), 0.01f);
        // The chosen family must reach the verse view as a normal-style typeface.
        assertEquals(Typeface.create("serif", Typeface.NORMAL), verse.getTypeface());
    }

    @Test
    public void imagesScreenShowsServedImagesOnlyWithNetwork() throws Exception {
        File folder = tmp.newFolder("share");
        Set<String> expected = new TreeSet<>();
        for (String name : Arrays.asList("a.png", "bb.png", "ccc.png")) {
            File file = new File(folder, name);
            // Each image is 10 pixels wide per character of its name and 8 pixels high, so the
            // widths are 10, 20 and 30. Each key is file length/name length/width, which is what a
            // row must show as like count/dislike count/bitmap width. The sets are TreeSets, so
            // the order of the rows doesn't matter.
            ImageIO.write(new BufferedImage(10 * name.length(), 8, BufferedImage.TYPE_INT_RGB), "png", file);
            expected.add(file.length() + "/" + name.length() + "/" + 10 * name.length());
        }
        // Closing the server at the end of the block leaves only the ImageResolver check, which
        // needs no network.
        try (ShareImageServer server = ShareImageServer.start(folder.toPath())) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            // The URL is set on the activity before setup, so the fetch started during creation
            // goes to the stub server.
            controller.get().shareImageUrl = server.url();
            MainActivity a = controller.setup().get();
            // The list loads off the main thread, so each round runs the looper's tasks and then
            // sleeps for real. After 250 rounds the loop gives up, and the assert reports the
            // timeout as a size mismatch.
            for (int n = 0; n < 250 && App.getInstance().shareImages.size() < 3; n++) {
                idle();
                Thread.sleep(20);
            }
            assertEquals(3, App.getInstance().shareImages.size());
            // A recreated main screen (a rotation) loads the list again: it replaces the entries.
            Object first = App.getInstance().shareImages.get(0);
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class);
            again.get().shareImageUrl = server.url();
            again.setup();
            // The loop waits until the first entry is a different object, which shows the list was
            // rebuilt. The size of 3 afterwards shows that entries were replaced, not appended to
            // make 6.
            for (int n = 0; n < 250 && App.getInstance().shareImages.get(0) == first; n++) {
                idle();
                Thread.sleep(20);
            }
            assertEquals(3, App.getInstance().shareImages.size());

            ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The original network infos are kept so they can be restored. Setting both to null
            // makes the activity see no network.
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
            select(a, R.id.imagenes);
            assertEquals("Necesita internet", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_main).getVisibility());
            // Without a network the main layout stays visible and the images RecyclerView is never
            // added, so the lookup returns null.
            assertEquals(null, a.findViewById(R.id.rv_images));

            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
            select(a, R.id.imagenes);
            RecyclerView list = a.findViewById(R.id.rv_images);
            Set<String> shown = new TreeSet<>();
            for (int i = 0; i < 3; i++) {
                // Scrolling first gives position i a laid-out holder;
                // findViewHolderForAdapterPosition returns null for rows that are not laid out.
                list.scrollToPosition(i);
                idle();
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                ImageView image = row.findViewById(R.id.iv_share_image);
                // Images arrive asynchronously, and until then the drawable holds no bitmap. The
                // row and image are looked up again each round so the loop checks the holder bound
                // to position i at that moment.
                for (int n = 0; n < 250 && ((BitmapDrawable) image.getDrawable()).getBitmap() == null; n++) {
                    idle();
                    Thread.sleep(20);
                    row = list.findViewHolderForAdapterPosition(i).itemView;
                    image = row.findViewById(R.id.iv_share_image);
                }
                shown.add(((TextView) row.findViewById(R.id.tv_like_count)).getText() + "/"
                        + ((TextView) row.findViewById(R.id.tv_dislike_count)).getText() + "/"
                        + ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            }
            assertEquals(expected, shown);
        }
        ImageResolver resolver = new ImageResolver();
        TreeSet<Integer> picked = new TreeSet<>();
        for (int n = 0; n <= 390; n++) {
            picked.add(resolver.getPicked(n));
        }
        // Inputs 0 to 390 must give 391 distinct values with minimum 0 and maximum 390, so
        // getPicked maps that range onto itself with no repeats.
        assertEquals(Arrays.asList(391, 0, 390), Arrays.asList(picked.size(), picked.first(), picked.last()));
    }
}
