/*
 * Holds an id and a name; the image passed first to the constructor is not stored.
 */
package app.cart.model;

public class NamedImageItem {
    public String id, name;

    public NamedImageItem() {
    }

    public NamedImageItem(String image, String id, String name) {
        this.id = id;
        this.name = name;
    }
}
