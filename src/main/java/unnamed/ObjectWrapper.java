/*
 * Declares a binder interface with no methods of its own, plus the stub and proxy pair that turns
 * an IBinder into an ObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    public static class ObjectWrapperStub extends BaseBinderStub implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder. If the binder is in this process and already implements
         * ObjectWrapper, the local object is returned; otherwise a proxy wraps the remote binder.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if ((localInterface instanceof ObjectWrapper)) {
                return (ObjectWrapper) localInterface;
            }
            return new ObjectWrapperProxy(binder);
        }

        public static final class ObjectWrapperProxy extends BaseBinderProxy implements ObjectWrapper {
            public ObjectWrapperProxy(IBinder binder) {
                // The descriptor must equal the stub's, so that both ends agree on the interface.
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
