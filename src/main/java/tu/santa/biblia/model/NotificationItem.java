package tu.santa.biblia.model;

/** A stored push message: its row id, title, message, link and whether it was read. */
public class NotificationItem {
    private final int id;
    private final String title;
    private final String message;
    private final String url;
    private final boolean read;

    public NotificationItem(int id, String title, String message, String url, boolean read) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.url = url;
        this.read = read;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return read;
    }
}
