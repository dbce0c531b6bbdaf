/*
 * A string key paired with a string value, both public and mutable.
 */
package app.cart.model;

public class KeyValueItem {
    public String key, value;

    public KeyValueItem() {
    }

    public KeyValueItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
