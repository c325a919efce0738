// Stand-in for a GPU image filter library's image holder (needs OpenGL ES): filters on the CPU.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class Kya {
    private Bitmap source;
    private Mya filter;

    public Kya(Context context) {
        filter = new Mya();
    }

    public void b(Bitmap bitmap) {
        source = bitmap;
    }

    public void a(Mya mya) {
        filter = mya;
    }

    /** A new, filtered bitmap of the source. */
    public Bitmap a() {
        return filter.apply(source);
    }
}
