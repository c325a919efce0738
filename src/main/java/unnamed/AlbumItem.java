/*
 * Immutable holder whose fields are set once in the constructor. The count is kept as text, so it
 * must be parsed before any arithmetic.
 */
package unnamed;

/** A media store album: name, path of its newest photo, photo count as text. */
public class AlbumItem {
    private final String name;
    private final String path;
    private final String count;

    public AlbumItem(String name, String path, String count) {
        this.name = name;
        this.path = path;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getCount() {
        return count;
    }
}
