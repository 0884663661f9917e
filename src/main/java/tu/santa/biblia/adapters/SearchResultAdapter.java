/*
 * Lists search results in a RecyclerView, marking every match of the search term in each verse
 * text, and opens the tapped verse through Navigator. The term is compiled once, in the
 * constructor, as a literal case-insensitive pattern, and each bind builds a fresh spanned string
 * from it. The tap handler is set once per holder and reads the position when it is tapped.
 */
package tu.santa.biblia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.softwap.biblia1960.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tu.santa.biblia.model.VerseResult;
import tu.santa.biblia.navigation.Navigator;

/** Search results: a row per verse with its reference and its text, the query marked in it. */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {

    private final Context context;
    private final ArrayList<VerseResult> results;
    private final Pattern queryPattern;
    private final int markColor;

    public SearchResultAdapter(Context context, ArrayList<VerseResult> results, String query) {
        this.context = context;
        this.results = results;
        // Pattern.quote makes characters such as '.' or '(' match themselves, and UNICODE_CASE
        // extends case folding beyond ASCII, so "ÁNGEL" matches "ángel".
        queryPattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        // Resolved once, so the mark colour stays fixed for the life of this adapter.
        markColor = ContextCompat.getColor(context, R.color.search_mark);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_verse_result, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VerseResult verse = results.get(position);
        holder.reference.setText(verse.getReference());
        // mark returns a new SpannableString on every bind, so a recycled holder never carries
        // highlights from an earlier verse.
        holder.text.setText(mark(verse.getText()));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /** The text with each occurrence of the query, whatever its case, highlighted and bold. */
    private SpannableString mark(String text) {
        SpannableString marked = new SpannableString(text);
        Matcher matcher = queryPattern.matcher(text);
        // Each find resumes after the previous match, so matches never overlap: searching "aa" in
        // "aaa" marks only the first two letters.
        while (matcher.find()) {
            // Two span objects are made per match, since one span instance can sit at only one
            // range of the text.
            marked.setSpan(new BackgroundColorSpan(markColor), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            marked.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return marked;
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView reference;
        final TextView text;

        Holder(View view) {
            super(view);
            reference = view.findViewById(R.id.result_reference);
            text = view.findViewById(R.id.result_text);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The list is read at tap time, so the verse opened is the one the row
                        // shows now.
                        Navigator.getInstance().openVerse(context, results.get(position));
                    }
                }
            });
        }
    }
}
