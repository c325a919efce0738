// Stand-in for the ad SDK's internal ad request parcel (ad SDK internals can't be had here): compared by identity.
package unnamed;

public final class AdRequest2 {
}
