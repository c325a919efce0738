/*
 * Forwards each result to a dispatcher after wrapping the callback in a BundleResultCallback.
 */
package unnamed;

@Marker
public final class ListenerForwarder extends ResultListenerBase {
    /**
     * 监听器，将callback对象传递过去
     */
    public final Dispatcher delegate;

    public ListenerForwarder(Dispatcher dispatcher) {
        this.delegate = dispatcher;
    }

    @Override
    public final void onResult(CallbackWrapper callback) {
        this.delegate.dispatch(new BundleResultCallback(callback));
    }
}
