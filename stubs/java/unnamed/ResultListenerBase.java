// Stand-in for a Play services internal result listener (Play services can't be had here).
package unnamed;

public abstract class ResultListenerBase {
    public abstract void onResult(CallbackWrapper callback);
}
