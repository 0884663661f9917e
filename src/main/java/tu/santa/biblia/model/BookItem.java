package tu.santa.biblia.model;

/** A book of the Bible: its id, name, number of chapters and divider group. */
public class BookItem {
    private final int id;
    private final String name;
    private final int chapterCount;
    private final int dividerId;

    public BookItem(int id, String name, int chapterCount, int dividerId) {
        this.id = id;
        this.name = name;
        this.chapterCount = chapterCount;
        this.dividerId = dividerId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    /** Index into the arrays of ThemeColors. */
    public int getDividerId() {
        return dividerId;
    }
}
