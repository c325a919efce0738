/*
 * Plain mutable record of one gallery photo. The pick and delete listeners flip selected, while
 * bucketId and bucketName tie the photo to its album.
 */
package unnamed;

/** A photo of an album, and whether it is picked. */
public class ImageItem {
    public long bucketId;
    public String bucketName;
    public String path;
    public boolean selected;

    public ImageItem(long bucketId, String bucketName, String path, boolean selected) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.path = path;
        this.selected = selected;
    }
}
