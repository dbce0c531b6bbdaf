/*
 * Holds a promo's id, code, title, description and amount as strings, all set by the five-argument
 * constructor or left null by the empty one.
 */
package app.cart.model;

public class PromoDetail {
    public String id, code, title, description, amount;

    public PromoDetail() {
    }

    public PromoDetail(String id, String code, String title, String description, String amount) {
        this.id = id;
        this.code = code;
        this.title = title;
        this.description = description;
        this.amount = amount;
    }
}
