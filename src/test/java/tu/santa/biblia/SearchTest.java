package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.softwap.biblia1960.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.activities.MainActivity;
import tu.santa.biblia.activities.SearchActivity;
import tu.santa.biblia.model.VerseResult;
import tu.santa.biblia.repository.BookRepository;

/** SearchActivity, and the repository's whole-word rule. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String ref(RecyclerView list) {
        return ((TextView) row(list, 0).findViewById(R.id.result_reference)).getText().toString();
    }

    @Test
    public void submitListsMarksNarrowsAndOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        SearchView search = (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        TextView count = a.findViewById(R.id.count_result);
        RecyclerView list = a.findViewById(R.id.listSearch);

        search.setQuery("MAR", true);
        idle();
        assertEquals("4 Coincidencias.", count.getText().toString());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Génesis 1:10", ref(list));
        Spanned text = (Spanned) ((TextView) row(list, 0).findViewById(R.id.result_text)).getText();
        BackgroundColorSpan[] marks = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("mar", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());

        a.findViewById(R.id.sw_filter).performClick();
        search.setQuery("MAR", true);
        idle();
        assertEquals("1 Coincidencias.", count.getText().toString());
        assertEquals("Génesis 1:21", ref(list));
        row(list, 0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1 1:21", intent.getIntExtra("idBook", 0) + " " + intent.getIntExtra("chapterBook", 0)
                + ":" + intent.getIntExtra("verseBook", 0));

        RecyclerView.Adapter<?> shown = list.getAdapter();
        search.setQuery("", false);
        a.onQueryTextSubmit("");
        assertEquals("1 Coincidencias.", count.getText().toString());
        assertEquals(shown, list.getAdapter());

        search.setQuery("zarza", true);
        idle();
        assertEquals("0 Coincidencias.", count.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void narrowSearchDropsMatchesInsideLongerWords() {
        BookRepository repo = new BookRepository(RuntimeEnvironment.getApplication());
        ArrayList<String> dropped = new ArrayList<>();
        for (VerseResult v : repo.search("Día", false)) {
            dropped.add(v.getReference());
        }
        for (VerseResult v : repo.search("Día", true)) {
            dropped.remove(v.getReference());
        }
        assertEquals(Arrays.asList("Génesis 1:14", "Génesis 2:16"), dropped);
    }
}
