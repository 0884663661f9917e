/*
 * Holds one share image exactly as it was built, with its five values fixed once construction
 * ends.
 */
package tu.santa.biblia.model;

/** A share image from the share server: its id, address, like and dislike counts. */
public class ShareImage {
    private final int id;
    private final String imageUrl;
    /**
     * The like and dislike counts are kept as text; ImageFragment sets them directly into its
     * labels.
     */
    private final String likeCount;
    private final String dislikeCount;
    private final int likeStatus;

    public ShareImage(int id, String imageUrl, String likeCount, String dislikeCount, int likeStatus) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.likeStatus = likeStatus;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }
}
