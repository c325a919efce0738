// Stand-in for the GPUImage library's base filter (needs OpenGL ES): identity, on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {

    /** A new bitmap: each pixel of src through map(). */
    public Bitmap apply(Bitmap src) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            px[i] = map(i, px[i]);
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return out;
    }

    /**
     * apply and map exist only in this stub; the library's filters run as GL shaders.
     */
    int map(int i, int c) {
        return c;
    }

    static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }
}
