/*
 * Holds a booking's fields as public strings, filled one by one or through the ten-argument
 * constructor.
 */
package app.cart.model;

public class BookingDetail {
    public String id, name, email, phone, date, time, notes, address;

    public BookingDetail() {
    }

    /**
     * The status and total arguments are accepted but not stored.
     */
    public BookingDetail(String id, String name, String email, String phone, String date, String status,
                         String time, String notes, String address, String total) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.date = date;
        this.time = time;
        this.notes = notes;
        this.address = address;
    }
}
