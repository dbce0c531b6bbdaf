/*
 * Plain holder of one wishlist row. The constructor takes eleven strings in the reply's key order
 * and keeps eight of them, unparsed, as public fields.
 */
package app.cart.model;

/**
 * One wishlist row, in the order of the wishlist keys of the list reply. id is the wishlist id,
 * which the heart sends to remove the row.
 */
public class WishlistItem {
    public String id, productName, imageUrl, offerFlag, availableText, marketPrice, sellingPrice, savings;

    public WishlistItem(String id, String productId, String attributeId, String hasAttributes, String productName,
                        String imageUrl, String offerFlag, String availableText, String marketPrice,
                        String sellingPrice, String savings) {
        // The three arguments after id take up positions only, so a call must still pass them to
        // keep productName and the values after it aligned.
        this.id = id;
        this.productName = productName;
        this.imageUrl = imageUrl;
        this.offerFlag = offerFlag;
        this.availableText = availableText;
        this.marketPrice = marketPrice;
        this.sellingPrice = sellingPrice;
        this.savings = savings;
    }
}
