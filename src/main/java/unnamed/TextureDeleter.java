package unnamed;

import android.opengl.GLES20;

// Deletes the holder's GL texture and marks it as unset.
public class TextureDeleter implements Runnable {
    public final TextureHolder owner;

    public TextureDeleter(TextureHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final int[] mTextureHandles = new int[1];
        mTextureHandles[0] = TextureHolder.getTextureId(owner);
        GLES20.glDeleteTextures(1, mTextureHandles, 0);
        TextureHolder.setTextureId(owner, -1);
    }
}
