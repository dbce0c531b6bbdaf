/*
 * One product row whose id, name, image, price, quantity, total and status are kept exactly as
 * given, so nothing computes total from price and quantity.
 */
package app.cart.model;

public class ProductLine {
    public String id, name, image, price, quantity, total, status;

    public ProductLine() {
    }

    public ProductLine(String id, String name, String image, String price, String quantity, String total, String status) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.quantity = quantity;
        this.total = total;
        this.status = status;
    }
}
