/*
 * Holds a contact's id, name and detail; the constructor puts mobile into detail and drops the
 * other four arguments.
 */
package app.cart.model;

public class ContactItem {
    public String id, name, detail;

    public ContactItem() {
    }

    public ContactItem(String cartId, String rating, String customerId, String id, String name, String mobile, String emailId) {
        this.id = id;
        this.name = name;
        this.detail = mobile;
    }
}
