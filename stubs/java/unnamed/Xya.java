// Stand-in for a GPU image filter library's two-input filter (needs OpenGL ES): on the CPU.
package unnamed;

import android.graphics.Bitmap;

public class Xya extends Mya {
    protected Bitmap second;

    public void a(Bitmap bitmap) {
        second = bitmap;
    }
}
