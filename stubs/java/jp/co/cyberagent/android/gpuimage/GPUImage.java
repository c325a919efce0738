// Stand-in for the GPUImage library's image holder: the served library renders through EGL and OpenGL ES,
// which Robolectric lacks, so this filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap source;
    private GPUImageFilter filter;

    /**
     * The context goes unused; the library needs it to set up OpenGL ES.
     */
    public GPUImage(Context context) {
        filter = new GPUImageFilter();
    }

    public void setImage(Bitmap bitmap) {
        source = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** A new, filtered bitmap of the source. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.apply(source);
    }
}
