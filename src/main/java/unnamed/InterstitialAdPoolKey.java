/*
 * Builds a key for pooling interstitial ads from a configuration flag's value, an ad request, a
 * string and an orientation. Keys are compared and hashed by the contents of the resulting array.
 */
package unnamed;

import java.util.Arrays;

@Marker
public final class InterstitialAdPoolKey {
    public final Object[] params;

    public InterstitialAdPoolKey(AdRequest2 adRequest2, String str, int orientation) {
        ConfigFlag<String> flag = Keys.interstitialPoolKey;
        // The flag's current value is read once, here, and passed with the other arguments to
        // ArgsBuilder.build.
        params = ArgsBuilder.build(Environment2.getFlagStore().getValue(flag), adRequest2, str, orientation, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof InterstitialAdPoolKey)) {
            return false;
        }

        InterstitialAdPoolKey interstitialAdPoolKey = (InterstitialAdPoolKey) obj;

        // Arrays.equals compares element by element using each element's equals. This matches the
        // hashCode below, so equal keys hash alike.
        return Arrays.equals(this.params, interstitialAdPoolKey.params);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.params);
    }

    @Override
    public final String toString() {
        String str = Arrays.toString(this.params);
        // 24 is the length of "[InterstitialAdPoolKey " plus the closing bracket. For params [a,
        // 1], the text "[a, 1]" has 6 characters, so the capacity is 30 and the result is
        // [InterstitialAdPoolKey [a, 1]].
        int capacity = String.valueOf(str).length() + 24;
        return new StringBuilder(capacity).append("[InterstitialAdPoolKey ").append(str).append("]").toString();
    }
}
