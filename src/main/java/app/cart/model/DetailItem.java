/*
 * Plain id, name and detail strings, set directly or all at once through the constructor.
 */
package app.cart.model;

public class DetailItem {
    public String id, name, detail;

    public DetailItem() {
    }

    public DetailItem(String id, String name, String detail) {
        this.id = id;
        this.name = name;
        this.detail = detail;
    }
}
