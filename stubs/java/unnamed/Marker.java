// Stand-in for the ad SDK's internal class marker annotation (ad SDK internals can't be had here).
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Marker {
}
