// Stand-in for a Play services internal bundle result callback (Play services can't be had here).
package unnamed;

public class BundleResultCallback {
    public final CallbackWrapper callback;

    public BundleResultCallback(CallbackWrapper callback) {
        this.callback = callback;
    }
}
