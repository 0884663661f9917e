/*
 * Shows one chapter as a list of verses and lets the reader select verses and mark them. refresh
 * reads the verses from BookRepository and rereads the text colour from the "BD" preferences. The
 * selection lives in App's three parallel lists, so it is shared with the other pages and with the
 * static panel actions. Each action works on that selection; endSelection then clears it, removes
 * the panel and refreshes every ChapterFragment the activity holds, so marks show on all open
 * pages. The host activity must be a BookActivity, because toggle and endSelection cast to it.
 */
package tu.santa.biblia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.softwap.biblia1960.R;

import java.util.ArrayList;

import tu.santa.biblia.App;
import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.model.VerseResult;
import tu.santa.biblia.repository.BookRepository;

/**
 * A chapter page of BookActivity: the chapter's verses in the reading settings and the text colour
 * of the saved background. A tap selects a verse; while any is selected, the actions panel
 * (favourite, note, colour, share) shows in BookActivity.dialogContainer.
 */
public class ChapterFragment extends Fragment {

    private static final int DARK_TEXT = 0xFF212121;
    private static final int LIGHT_TEXT = 0xFFF3E9D2;
    /**
     * Semi-transparent (alpha 0x66), so the page background shows through a selected row.
     */
    private static final int SELECTED_BACKGROUND = 0x663F51B5;

    private int bookId;
    private int chapter;
    /**
     * The divider colour passed in by the pager, used for verse numbers.
     */
    private int numberColor;
    /**
     * Set by refresh from the preferences and read by VerseAdapter for every verse text.
     */
    private int textColor;
    /**
     * Replaced as a whole on each refresh; list positions match positions in it.
     */
    private ArrayList<VerseResult> verses = new ArrayList<>();
    private ListView list;
    /**
     * One adapter per page, kept while the view is recreated; it reads verses and App's settings
     * on every getView.
     */
    private final VerseAdapter adapter = new VerseAdapter();

    /** Stores a mark on one verse. */
    private interface Mark {
        void apply(BookRepository repository, int verseId);
    }

    /**
     * Pages are built through the arguments bundle, so the values survive when the system
     * recreates the fragment.
     */
    public static ChapterFragment newInstance(int bookId, int chapter, int startVerse, int color) {
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        args.putInt("chapter", chapter);
        args.putInt("startVerse", startVerse);
        args.putInt("color", color);
        ChapterFragment page = new ChapterFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        bookId = args.getInt("bookId");
        chapter = args.getInt("chapter");
        numberColor = args.getInt("color");
        View root = inflater.inflate(R.layout.fragment_chapter, container, false);
        final ListView verseList = root.findViewById(R.id.verse_list);
        // list must be set before refresh, because refresh does nothing while it is null.
        list = verseList;
        list.setAdapter(adapter);
        // verses is looked up at tap time, so it reflects the latest refresh.
        list.setOnItemClickListener((parent, view, position, id) -> toggle(verses.get(position)));
        refresh();
        int startVerse = args.getInt("startVerse");
        for (int i = 0; i < verses.size(); i++) {
            if (verses.get(i).getVerse() == startVerse) {
                final int position = i;
                // The posted task uses the local verseList rather than the field, since
                // onDestroyView may null the field before it runs, and posting lets the rows lay
                // out before the jump.
                verseList.post(() -> verseList.setSelection(position));
            }
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes a refresh from endSelection skip this page while it has no
        // view.
        list = null;
    }

    /** Reads the verses and their marks again and redraws them in the current settings. */
    public void refresh() {
        if (list == null) {
            return;
        }
        // The preferences are reread on every refresh, so a background change applies on the next
        // one.
        textColor = readTextColor(requireContext().getSharedPreferences("BD", Context.MODE_PRIVATE));
        BookRepository repository = new BookRepository(requireContext());
        verses = repository.getVerses(bookId, chapter);
        // A repository is opened for each refresh and closed as soon as the verses are read.
        repository.close();
        adapter.notifyDataSetChanged();
    }

    /**
     * Backgrounds 1 to 4 use their chosen colour once their "conletra" flag is cleared; background
     * 5 uses "colorletras5" unless it holds the reset value 1. Otherwise a colour readable on the
     * background: dark on the light parchments 1, 2 and the plain page, light on 3 and 4.
     */
    private static int readTextColor(SharedPreferences prefs) {
        // A missing fondopos counts as 5. With fondopos 3: if conletra3 is true or missing the
        // result is LIGHT_TEXT, otherwise it is colorletras3, or LIGHT_TEXT when that key is
        // absent.
        int position = prefs.getInt("fondopos", 5);
        if (position >= 1 && position <= 4) {
            // Background 1 uses the unsuffixed keys "conletra" and "colorletras"; 2 to 4 append
            // their number.
            String suffix = position == 1 ? "" : String.valueOf(position);
            int readable = position <= 2 ? DARK_TEXT : LIGHT_TEXT;
            return prefs.getBoolean("conletra" + suffix, true) ? readable : prefs.getInt("colorletras" + suffix, readable);
        }
        // Every fondopos outside 1 to 4, including the default 5, ends up here.
        int chosen = prefs.getInt("colorletras5", 1);
        return chosen == 1 ? DARK_TEXT : chosen;
    }

    private void toggle(VerseResult verse) {
        App app = App.getInstance();
        // indexOf compares Integer values, and the three lists share indexes, so one index removes
        // the id, text and number together; remove(int) removes by position, not by value.
        int index = app.selectedVerses.indexOf(verse.getId());
        if (index >= 0) {
            app.selectedVerses.remove(index);
            app.selectedVerseTexts.remove(index);
            app.selectedVerseNumbers.remove(index);
        } else {
            app.selectedVerses.add(verse.getId());
            app.selectedVerseTexts.add(verse.getText());
            app.selectedVerseNumbers.add(verse.getVerse());
        }
        // Redraws this page so the selection background shows or clears.
        adapter.notifyDataSetChanged();
        LinearLayout container = ((BookActivity) requireActivity()).dialogContainer;
        // The panel is added only when the first verse is selected and removed with the last one;
        // later taps leave it in place.
        if (app.selectedVerses.isEmpty()) {
            container.removeAllViews();
        } else if (container.getChildCount() == 0) {
            // The reference prefix is fixed here from the verse that opened the panel, e.g. book
            // "Rut" and chapter 2 give "Rut 2:"; sharing appends the selected numbers to it.
            showActions(container, verse.getBookName() + " " + chapter + ":");
        }
    }

    /** Shows the actions panel. Its actions work on App's selection, so they outlive this page. */
    private static void showActions(final LinearLayout container, final String reference) {
        // endSelection later casts this context to BookActivity, so the container must belong to
        // one.
        final Context context = container.getContext();
        View panel = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, container, false);
        panel.findViewById(R.id.mark_favorite).setOnClickListener(v -> mark(context, (repo, id) -> repo.setFavorite(id, true)));
        // buttons and colors are paired by index; each listener captures its own resolved colour.
        int[] buttons = {R.id.mark_color1, R.id.mark_color2, R.id.mark_color3, R.id.mark_color4};
        int[] colors = {R.color.color1, R.color.color2, R.color.color3, R.color.color4};
        for (int i = 0; i < buttons.length; i++) {
            final int color = ContextCompat.getColor(context, colors[i]);
            panel.findViewById(buttons[i]).setOnClickListener(v -> mark(context, (repo, id) -> repo.setColor(id, color)));
        }
        panel.findViewById(R.id.mark_note).setOnClickListener(v -> {
            final EditText field = new EditText(context);
            new AlertDialog.Builder(context)
                    .setTitle(R.string.mark_note_title)
                    .setView(field)
                    .setPositiveButton(R.string.mark_save, (dialog, which) -> {
                        // A blank note, even one of only spaces, stores nothing and leaves the
                        // selection and the panel in place.
                        final String note = field.getText().toString().trim();
                        if (!note.isEmpty()) {
                            mark(context, (repo, id) -> repo.setNote(id, note));
                        }
                    })
                    .setNegativeButton(R.string.mark_cancel, null)
                    .show();
        });
        panel.findViewById(R.id.mark_share).setOnClickListener(v -> {
            App app = App.getInstance();
            StringBuilder text = new StringBuilder(reference);
            for (int i = 0; i < app.selectedVerseNumbers.size(); i++) {
                // Numbers follow selection order, not verse order: selecting 5 and then 3 gives
                // "Rut 2:5,3", followed by the two texts on separate lines.
                text.append(i == 0 ? "" : ",").append(app.selectedVerseNumbers.get(i));
            }
            for (String verseText : app.selectedVerseTexts) {
                text.append('\n').append(verseText);
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
            context.startActivity(Intent.createChooser(send, context.getString(R.string.mark_share_title)));
            // Sharing also ends the selection, right after the chooser has been started.
            endSelection(context);
        });
        container.addView(panel);
    }

    /**
     * Marks every selected verse through one repository, closes it, then ends the selection even
     * when nothing was selected.
     */
    private static void mark(Context context, Mark mark) {
        BookRepository repo = new BookRepository(context);
        for (int verseId : App.getInstance().selectedVerses) {
            mark.apply(repo, verseId);
        }
        repo.close();
        endSelection(context);
    }

    /** Clears the selection, takes the panel away and redraws the pages. */
    private static void endSelection(Context context) {
        App app = App.getInstance();
        app.selectedVerses.clear();
        app.selectedVerseTexts.clear();
        app.selectedVerseNumbers.clear();
        ((BookActivity) context).dialogContainer.removeAllViews();
        // Every ChapterFragment the manager holds is refreshed; those without a view return early
        // in refresh.
        for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChapterFragment) {
                ((ChapterFragment) fragment).refresh();
            }
        }
    }

    /** The verse rows: number in the divider's colour, text in App's font settings. */
    private class VerseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return verses.size();
        }

        @Override
        public VerseResult getItem(int position) {
            return verses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return verses.get(position).getId();
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verse, parent, false);
            }
            App app = App.getInstance();
            VerseResult verse = verses.get(position);
            TextView number = row.findViewById(R.id.verse_number);
            TextView text = row.findViewById(R.id.verse_text);
            // Font, size and spacing are read from App on each getView, so the next refresh after
            // a settings change applies them.
            Typeface face = FontConfigFragment.typefaceOf(app.fontType);
            for (TextView view : new TextView[]{number, text}) {
                // The size is in sp, so it also scales with the system font setting.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, app.fontSize);
                // lineSpacing is used as a multiplier, with no extra spacing added.
                view.setLineSpacing(0, app.lineSpacing);
                view.setTypeface(face);
            }
            number.setText(String.valueOf(verse.getVerse()));
            number.setTextColor(numberColor);
            text.setText(verse.getText());
            text.setTextColor(textColor);
            boolean selected = app.selectedVerses.contains(verse.getId());
            // A selected row shows the selection colour over its stored mark colour; both cases
            // are set, so recycled rows never keep a stale background.
            row.setBackgroundColor(selected ? SELECTED_BACKGROUND : verse.getColor());
            return row;
        }
    }
}
