// Stand-in for a Play services internal dispatcher, handed in by Play services (which can't be had here).
package unnamed;

public interface Dispatcher {
    void dispatch(BundleResultCallback callback);
}
