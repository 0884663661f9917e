/*
 * Binds a list of VerseResult to rows through ArrayAdapter, which holds the list and the count.
 * The resource id given to the constructor only reaches the superclass, since getView always
 * inflates item_verse_result itself. A recycled row has its note reset on each bind, so a verse
 * without a note never shows the previous verse's note.
 */
package tu.santa.biblia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.softwap.biblia1960.R;

import java.util.ArrayList;

import tu.santa.biblia.model.VerseResult;

/** Rows of marked verses: "Book chapter:verse", the text, and the note where there is one. */
public class ResultsAdapter extends ArrayAdapter<VerseResult> {

    public ResultsAdapter(Context context, int resource, ArrayList<VerseResult> verses) {
        super(context, resource, verses);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.item_verse_result, parent, false);
        }
        VerseResult verse = getItem(position);
        ((TextView) row.findViewById(R.id.result_reference)).setText(verse.getReference());
        ((TextView) row.findViewById(R.id.result_text)).setText(verse.getText());
        TextView note = row.findViewById(R.id.result_note);
        // Null and empty notes are treated alike; the note view is then GONE, taken out of the
        // layout rather than just hidden, so the row shrinks.
        boolean hasNote = verse.getNote() != null && !verse.getNote().isEmpty();
        note.setText(hasNote ? verse.getNote() : "");
        note.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        return row;
    }
}
