// Stand-in for the GPUImage library's screen blend (needs OpenGL ES): on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    private int[] over;

    @Override
    public Bitmap apply(Bitmap src) {
        over = pixels(Bitmap.createScaledBitmap(second, src.getWidth(), src.getHeight(), true));
        return super.apply(src);
    }

    @Override
    int map(int i, int c) {
        int o = over[i];
        return Color.argb(Color.alpha(c), screen(Color.red(c), Color.red(o)),
                screen(Color.green(c), Color.green(o)), screen(Color.blue(c), Color.blue(o)));
    }

    private static int screen(int a, int b) {
        // Integer division rounds down: screen(100, 100) = 255 - 24025/255 = 161; the shader uses
        // floats.
        return 255 - (255 - a) * (255 - b) / 255;
    }
}
