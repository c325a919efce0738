// Stand-in for the ad SDK's internal config flag (ad SDK internals can't be had here): a key with a default value.
package unnamed;

public final class ConfigFlag<T> {
    public final String key;
    public final T defaultValue;

    public ConfigFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
