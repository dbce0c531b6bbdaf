/*
 * Holds a cart product's id, name, image and price as strings; the cartId and customerId
 * constructor arguments are not stored.
 */
package app.cart.model;

public class CartProduct {
    public String id, name, image, price;

    public CartProduct() {
    }

    public CartProduct(String cartId, String customerId, String id, String name, String image, String price) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
    }
}
