// Stand-in for the GPUImage library's two-input filter (needs OpenGL ES): on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    protected Bitmap second;

    public void setBitmap(Bitmap bitmap) {
        // Only stored, where the library loads it as a GL texture.
        second = bitmap;
    }
}
