/*
 * Holds a product's id, name, date, time, status, note and amount as strings.
 */
package app.cart.model;

import java.util.ArrayList;

public class ProductRecord {
    public String id, name, date, time, status, note, amount;

    public ProductRecord() {
    }

    /**
     * Only seven of the twenty-two arguments are stored. The rest, including price, quantity,
     * discount and the minimum-quantity list, are discarded, so reading any of them later would
     * need a new field here.
     */
    public ProductRecord(String id, String name, String productType,
                         String categoryId, String productImageUrl, String productImages,
                         String date, String time, String status,
                         String popularityCount, String shortDescription, String note,
                         String amount, String videoThumbUrl, String reviewMedia,
                         String freeShippingFlag, String discount, String offerId, String taxGroupId,
                         String quantity, String price, ArrayList<String> listMinimumQuantity) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.time = time;
        this.status = status;
        this.note = note;
        this.amount = amount;
    }
}
