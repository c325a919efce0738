/*
 * Immutable pair of two strings, a name and its value.
 */
package unnamed;

public class NameValue {
    public final String name, value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
