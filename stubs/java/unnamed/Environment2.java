// Stand-in for the ad SDK's internal environment (ad SDK internals can't be had here): holds the flag store, whose
// values start at each flag's default and can be overridden.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Environment2 {
    public static final FlagStore flagStore = new FlagStore();

    public static FlagStore getFlagStore() {
        return flagStore;
    }

    public static final class FlagStore {
        public final Map<String, Object> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T getValue(ConfigFlag<T> flag) {
            return values.containsKey(flag.key) ? (T) values.get(flag.key) : flag.defaultValue;
        }

        public <T> void setValue(ConfigFlag<T> flag, T value) {
            values.put(flag.key, value);
        }
    }
}
