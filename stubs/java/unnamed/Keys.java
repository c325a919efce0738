// Stand-in for the ad SDK's internal flag keys (ad SDK internals can't be had here).
package unnamed;

public final class Keys {
    public static final ConfigFlag<String> interstitialPoolKey = new ConfigFlag<>("interstitial_pool_key", "default");
}
