/*
 * Holds one product row as public strings, each set once by the constructor. Several fields are
 * filled from the same argument, so they start out equal, and variants keeps the list reference it
 * is given.
 */
package app.cart.model;

import java.util.ArrayList;

/**
 * One product row of the product list. The constructor takes the values in the order of the
 * product keys of the list reply. has_attributes decides both the variant path and the
 * "customizable" label. cart_total_qty (the sum over the product's cart lines) is the quantity
 * shown and tells whether the product is in the cart; cart_qty of its own line asks for a
 * confirmation when "1", since one more minus takes the line out of the cart.
 */
public class CartItem {
    public String productId, name, productName, variantFlag, customizable, attributeId, imageUrl,
            available, cartLabel, cartId, confirmRemove, marketPrice, sellingPrice, savingsPercentage,
            inCart, quantity, lastCartId, lastCartName, onOffer;
    public ArrayList<ProductRecord> variants;

    public CartItem(String productId, String productName, String categoryName, String subCategoryName,
                    String hasAttributes, String attributeId, String attributeString, String manageStock,
                    String stockQuantity, String imageUrl, String thumbUrl, String addToCart,
                    String cartString, String cartId, String cartQuantity, String wishlistId,
                    String marketPrice, String sellingPrice, String savingPercentage, String savingPrice,
                    String details, String isActive, String cartTotalQuantity, String lastCartId,
                    String lastCartName, String hasOffer, ArrayList<String> images,
                    ArrayList<ProductRecord> variants) {
        this.productId = productId;
        // name and productName both start as productName; since the fields are public, either can
        // later change on its own.
        this.name = productName;
        this.productName = productName;
        // variantFlag and customizable both come from hasAttributes, so the two checks always
        // start out agreeing.
        this.variantFlag = hasAttributes;
        this.customizable = hasAttributes;
        this.attributeId = attributeId;
        this.imageUrl = imageUrl;
        this.available = addToCart;
        this.cartLabel = cartString;
        this.cartId = cartId;
        // confirmRemove holds the line's own cart quantity as text, not a yes/no flag; the "1"
        // test reads this value.
        this.confirmRemove = cartQuantity;
        this.marketPrice = marketPrice;
        this.sellingPrice = sellingPrice;
        this.savingsPercentage = savingPercentage;
        // inCart and quantity both start as the same total quantity string.
        this.inCart = cartTotalQuantity;
        this.quantity = cartTotalQuantity;
        this.lastCartId = lastCartId;
        this.lastCartName = lastCartName;
        this.onOffer = hasOffer;
        // The caller's list is kept by reference, so later changes to that list show here too.
        this.variants = variants;
    }
}
