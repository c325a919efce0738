// Stand-in for the ad SDK's internal argument array helper (ad SDK internals can't be had here).
package unnamed;

public final class ArgsBuilder {
    public static Object[] build(Object... args) {
        return args.clone();
    }
}
