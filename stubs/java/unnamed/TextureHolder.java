// Stand-in for the GPUImage library's texture holder (that library needs OpenGL ES, absent here): keeps the
// GL texture id, -1 when there is none.
package unnamed;

public class TextureHolder {
    public int textureId;

    public TextureHolder(int textureId) {
        this.textureId = textureId;
    }

    public static int getTextureId(TextureHolder holder) {
        return holder.textureId;
    }

    public static void setTextureId(TextureHolder holder, int textureId) {
        holder.textureId = textureId;
    }
}
