package tu.santa.biblia.model;

/** A verse as the lists show it, with its note and colour mark (0 for none). */
public class VerseResult {
    private final int id;
    private final int bookId;
    private final String bookName;
    private final int chapter;
    private final int verse;
    private final String text;
    private final String note;
    private final int color;

    public VerseResult(int id, int bookId, String bookName, int chapter, int verse, String text,
                       String note, int color) {
        this.id = id;
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapter = chapter;
        this.verse = verse;
        this.text = text;
        this.note = note;
        this.color = color;
    }

    /** The verse's row id. */
    public int getId() {
        return id;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }

    public String getText() {
        return text;
    }

    /** The note, or null when there is none. */
    public String getNote() {
        return note;
    }

    public int getColor() {
        return color;
    }

    /** "Book chapter:verse", as the lists show it. */
    public String getReference() {
        return bookName + " " + chapter + ":" + verse;
    }
}
