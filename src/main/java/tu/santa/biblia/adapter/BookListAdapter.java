/*
 * Lists the caller's books as rows of name and chapter count, and turns a tap on a row into the
 * start of BookActivity for that book. chapterCounts is read at the same position as books, so the
 * two lists must be parallel and at least as long. The extras carry the book's id, name, chapter
 * total and divider id, with chapter 1 and verse 1 as the place to open.
 */
package tu.santa.biblia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.softwap.biblia1960.R;

import java.util.ArrayList;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.model.BookItem;

/** A row per book with its name and chapter count; a tap opens the book at chapter 1. */
public class BookListAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<BookItem> books;
    private final ArrayList<Integer> chapterCounts;

    public BookListAdapter(Activity activity, ArrayList<BookItem> books, ArrayList<Integer> chapterCounts) {
        this.activity = activity;
        this.books = books;
        this.chapterCounts = chapterCounts;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public BookItem getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The book's own id doubles as the row id.
        return books.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_book, parent, false);
        // The label comes from chapterCounts, not from the book: a value of 50 at this position
        // shows "50 cap.".
        final BookItem book = books.get(position);
        ((TextView) row.findViewById(R.id.book_name)).setText(book.getName());
        ((TextView) row.findViewById(R.id.book_chapters)).setText(chapterCounts.get(position) + " cap.");
        // A new listener is set on every bind, so a recycled row opens the book it now shows
        // rather than the one it was first made for.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BookActivity.class);
                // The extra keys are plain strings shared with the receiving activity; a key
                // renamed on one side no longer reaches the other.
                intent.putExtra("idBook", book.getId());
                intent.putExtra("numCaps", book.getChapterCount());
                intent.putExtra("nameBook", book.getName());
                intent.putExtra("idDivider", book.getDividerId());
                intent.putExtra("chapterBook", 1);
                intent.putExtra("verseBook", 1);
                activity.startActivity(intent);
            }
        });
        return row;
    }
}
