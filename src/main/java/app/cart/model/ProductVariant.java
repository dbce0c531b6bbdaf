/*
 * Plain holder of fourteen string values for one product variant, stored unchanged in the order of
 * the constructor's arguments.
 */
package app.cart.model;

/**
 * One variant button of the product details screen. The constructor takes the values in the
 * order ProductDetailsActivity.updateProductDetails shows them.
 */
public class ProductVariant {
    /**
     * Quantities, stock and prices stay as text here, so the code that reads them compares or
     * parses them.
     */
    public String attributeId, attributeName, imageUrl, marketPrice, sellingPrice, savings, cartQuantity,
            maxQuantity, offerFlag, availableText, minQuantity, stock, unit, description;

    public ProductVariant(String attributeId, String attributeName, String imageUrl, String marketPrice,
                          String sellingPrice, String savings, String cartQuantity, String maxQuantity,
                          String offerFlag, String availableText, String minQuantity, String stock,
                          String unit, String description) {
        // Each parameter lands in the field of the same name; since all are String, reordering
        // arguments at a call site swaps values without any compile error.
        this.attributeId = attributeId;
        this.attributeName = attributeName;
        this.imageUrl = imageUrl;
        this.marketPrice = marketPrice;
        this.sellingPrice = sellingPrice;
        this.savings = savings;
        this.cartQuantity = cartQuantity;
        this.maxQuantity = maxQuantity;
        this.offerFlag = offerFlag;
        this.availableText = availableText;
        this.minQuantity = minQuantity;
        this.stock = stock;
        this.unit = unit;
        this.description = description;
    }
}
