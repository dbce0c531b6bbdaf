/*
 * Holds id, name and detail strings; the image argument of the constructor is accepted but not
 * stored.
 */
package app.cart.model;

public class ImageDetailItem {
    public String id, name, detail;

    public ImageDetailItem() {
    }

    public ImageDetailItem(String id, String name, String detail, String image) {
        this.id = id;
        this.name = name;
        this.detail = detail;
    }
}
