package tu.santa.biblia.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import tu.santa.biblia.model.BookItem;
import tu.santa.biblia.model.VerseResult;

/**
 * Reads the books and verses and stores the verse marks (favourite, note, colour). The database
 * is built on first use from assets/schema.sql and assets/seed.sql.
 */
public class BookRepository {

    private static final String VERSE_QUERY = "SELECT v.id, v.book_id, b.name, v.chapter, v.verse, v.text,"
            + " v.note, v.color FROM verses v JOIN books b ON b.id = v.book_id ";
    private static final String VERSE_ORDER = " ORDER BY v.book_id, v.chapter, v.verse";

    private final SQLiteDatabase db;

    public BookRepository(Context context) {
        db = new BibleDbHelper(context.getApplicationContext()).getWritableDatabase();
    }

    public ArrayList<BookItem> getBooks() {
        return readBooks("SELECT id, name, chapters, divider FROM books ORDER BY id", null);
    }

    public ArrayList<BookItem> getOldTestamentBooks() {
        return readBooks("SELECT id, name, chapters, divider FROM books WHERE testament = ? ORDER BY id",
                new String[]{"AT"});
    }

    /** The chapter count of each Old Testament book, in the order of getOldTestamentBooks. */
    public ArrayList<Integer> getOldTestamentChapters() {
        ArrayList<Integer> chapters = new ArrayList<>();
        for (BookItem book : getOldTestamentBooks()) {
            chapters.add(book.getChapterCount());
        }
        return chapters;
    }

    public ArrayList<VerseResult> getVerses(int bookId, int chapter) {
        return readVerses(VERSE_QUERY + "WHERE v.book_id = ? AND v.chapter = ?" + VERSE_ORDER,
                new String[]{String.valueOf(bookId), String.valueOf(chapter)});
    }

    public ArrayList<VerseResult> getFavorites() {
        return readVerses(VERSE_QUERY + "WHERE v.favorite = 1" + VERSE_ORDER, null);
    }

    public ArrayList<VerseResult> getNotes() {
        return readVerses(VERSE_QUERY + "WHERE v.note IS NOT NULL AND v.note <> ''" + VERSE_ORDER, null);
    }

    /** Verses marked with this colour (a colour int, as R.color.color1..color4 resolve). */
    public ArrayList<VerseResult> getVersesByColor(int color) {
        return readVerses(VERSE_QUERY + "WHERE v.color = ?" + VERSE_ORDER, new String[]{String.valueOf(color)});
    }

    /**
     * Verses whose text holds the query, whatever its case. With wholeWord, only those that hold
     * it as a word of its own, not inside a longer word.
     */
    public ArrayList<VerseResult> search(String query, boolean wholeWord) {
        // LIKE ignores case for ASCII letters only, so other letters match any letter here and the
        // pattern below decides.
        ArrayList<VerseResult> found = readVerses(VERSE_QUERY + "WHERE v.text LIKE ?" + VERSE_ORDER,
                new String[]{"%" + query.replaceAll("[^\\x00-\\x7F]", "_") + "%"});
        Pattern pattern = Pattern.compile((wholeWord ? "(?<![\\p{L}\\p{N}])" : "") + Pattern.quote(query)
                + (wholeWord ? "(?![\\p{L}\\p{N}])" : ""), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        ArrayList<VerseResult> results = new ArrayList<>();
        for (VerseResult verse : found) {
            if (pattern.matcher(verse.getText()).find()) {
                results.add(verse);
            }
        }
        return results;
    }

    public void setFavorite(int verseId, boolean favorite) {
        update(verseId, "favorite", favorite ? 1 : 0);
    }

    public void setNote(int verseId, String note) {
        ContentValues values = new ContentValues();
        values.put("note", note);
        db.update("verses", values, "id = ?", new String[]{String.valueOf(verseId)});
    }

    /** Marks the verse with a colour int; 0 takes the mark away. */
    public void setColor(int verseId, int color) {
        update(verseId, "color", color);
    }

    public void close() {
        db.close();
    }

    private void update(int verseId, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        db.update("verses", values, "id = ?", new String[]{String.valueOf(verseId)});
    }

    private ArrayList<BookItem> readBooks(String sql, String[] args) {
        ArrayList<BookItem> books = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                books.add(new BookItem(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3)));
            }
        }
        return books;
    }

    private ArrayList<VerseResult> readVerses(String sql, String[] args) {
        ArrayList<VerseResult> verses = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                verses.add(new VerseResult(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3), c.getInt(4),
                        c.getString(5), c.getString(6), c.getInt(7)));
            }
        }
        return verses;
    }

    /** Creates the database from the SQL text in assets on first use. */
    private static class BibleDbHelper extends SQLiteOpenHelper {
        private final Context context;

        BibleDbHelper(Context context) {
            super(context, "biblia.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            runScript(db, "schema.sql");
            runScript(db, "seed.sql");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** Runs each statement of an asset script; statements end with ";" at the end of a line. */
        private void runScript(SQLiteDatabase db, String asset) {
            ByteArrayOutputStream script = new ByteArrayOutputStream();
            try (InputStream in = context.getAssets().open(asset)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    script.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new IllegalStateException("missing asset " + asset, e);
            }
            for (String statement : new String(script.toByteArray(), StandardCharsets.UTF_8).split(";\\s*\\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        }
    }
}
