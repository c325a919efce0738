/*
 * Unit tests for small standalone classes, each independent of the others. They cover pool-key
 * equality, result forwarding, binder interface lookup, particle animation and texture release.
 * The pool-key test changes a value in the global flag store. It restores the default in finally
 * so later tests see the usual key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LooseClassesTest {
    @Test
    public void poolKeyDependsOnInputsAndFlagValue() {
        AdRequest2 request = new AdRequest2();
        // Keys built from the same request, unit string and number are equal with equal hashes;
        // number 2 makes them differ.
        InterstitialAdPoolKey key = new InterstitialAdPoolKey(request, "unit", 1);
        InterstitialAdPoolKey same = new InterstitialAdPoolKey(request, "unit", 1);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new InterstitialAdPoolKey(request, "unit", 2));
        // The string form opens with the class name and, under the default flag value, "default"
        // as its first field.
        assertTrue(key.toString().startsWith("[InterstitialAdPoolKey [default, "));
        // Once the flag changes, a key built from the same inputs no longer equals the old one, so
        // the flag value is part of the key.
        Environment2.getFlagStore().setValue(Keys.interstitialPoolKey, "other");
        try {
            assertNotEquals(key, new InterstitialAdPoolKey(request, "unit", 1));
        } finally {
            Environment2.getFlagStore().setValue(Keys.interstitialPoolKey, Keys.interstitialPoolKey.defaultValue);
        }
    }

    @Test
    public void forwarderWrapsEachResult() {
        List<BundleResultCallback> got = new ArrayList<>();
        CallbackWrapper callback = new CallbackWrapper("cb");
        // Each result is wrapped in a BundleResultCallback whose callback field is the very object
        // passed in.
        new ListenerForwarder(got::add).onResult(callback);
        assertEquals(1, got.size());
        assertSame(callback, got.get(0).callback);
    }

    @Test
    public void asInterfaceTellsLocalFromRemote() {
        // A null binder gives null. A stub's own binder gives back that stub, and any other Binder
        // gets a proxy holding it.
        assertNull(ObjectWrapper.ObjectWrapperStub.asInterface(null));
        ObjectWrapper.ObjectWrapperStub local = new ObjectWrapper.ObjectWrapperStub();
        assertSame(local, ObjectWrapper.ObjectWrapperStub.asInterface(local.asBinder()));
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapper.ObjectWrapperStub.ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
    }

    @Test
    public void particlesMoveFadeAndFinish() {
        // Three particles starting at (100,100).
        ParticleGroup group = new ParticleGroup(3, 100, 100, RuntimeEnvironment.getApplication());
        Canvas canvas = new Canvas();
        // A Canvas with no bitmap is enough. One update moves the particle and drops its alpha
        // below 255.
        group.updateAndDraw(canvas);
        Particle particle = group.particles[0];
        assertTrue(particle.x != 100 || particle.y != 100);
        assertTrue(particle.paint.getAlpha() < 255);
        // Fifty more updates end every particle's life, so the group reports finished.
        for (int i = 0; i < 50; i++) {
            group.updateAndDraw(canvas);
        }
        assertFalse(particle.isAlive());
        assertTrue(group.isFinished());
    }

    @Test
    public void textureDeleterUnsetsTheId() {
        TextureHolder holder = new TextureHolder(7);
        // run() sets the held id from 7 to -1.
        new TextureDeleter(holder).run();
        assertEquals(-1, TextureHolder.getTextureId(holder));
    }
}
