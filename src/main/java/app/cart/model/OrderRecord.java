/*
 * Holds an order's id, name, total, note, status, date and type as strings.
 */
package app.cart.model;

public class OrderRecord {
    public String id, name, total, note, status, date, type;

    public OrderRecord() {
    }

    /**
     * Of the sixteen arguments only those seven are kept; customer, contact, payment, sub-total,
     * discount and delivery charge values are dropped.
     */
    public OrderRecord(String id, String name, String customerId, String mobile, String email, String address,
                       String paymentMode, String paymentStatus, String total, String subTotal, String discount,
                       String note, String deliveryCharge, String status, String date, String type) {
        this.id = id;
        this.name = name;
        this.total = total;
        this.note = note;
        this.status = status;
        this.date = date;
        this.type = type;
    }
}
