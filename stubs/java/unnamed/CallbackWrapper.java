// Stand-in for a Play services internal callback wrapper (Play services can't be had here): the callback it wraps.
package unnamed;

public class CallbackWrapper {
    public final Object callback;

    public CallbackWrapper(Object callback) {
        this.callback = callback;
    }
}
