/*
 * Holds id, name and detail strings; the price argument of the constructor is accepted but not
 * stored.
 */
package app.cart.model;

public class PriceDetailItem {
    public String id, name, detail;

    public PriceDetailItem() {
    }

    public PriceDetailItem(String id, String name, String detail, String price) {
        this.id = id;
        this.name = name;
        this.detail = detail;
    }
}
