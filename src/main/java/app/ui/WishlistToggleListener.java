/*
 * Adds or removes one product from the wishlist when tapped. When online, it shows the adapter's
 * loader and posts the product id to the add-remove endpoint, and WishlistResponseListener handles
 * the reply; when offline, it only shows a toast.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import android.view.View;
import android.widget.Toast;

import app.cart.model.WishlistItem;

public class WishlistToggleListener implements View.OnClickListener {
    public final WishlistAdapter wishlistAdapter;
    public final WishlistItem wishlistItem;

    //Constructor
    public WishlistToggleListener(WishlistAdapter wishlistAdapter, WishlistItem wishlistItem) {
        this.wishlistAdapter = wishlistAdapter;
        this.wishlistItem = wishlistItem;
    }

    @Override
    public void onClick(View view) {
        if(wishlistAdapter.utils.isNetworkAvailable(wishlistAdapter.context)) {
            String productId = wishlistItem.id;
            // Shown here and hidden by WishlistResponseListener on every outcome of a reply, so
            // both classes must use the same adapter's helper.
            wishlistAdapter.wishlistHelper.show();
            WishlistRequest addRemoveRequest = new WishlistRequest(wishlistAdapter, Request.Method.POST,
                    "https://shop.example/admin/api/wishlist/api-wishlist-add-remove.php", new WishlistResponseListener(wishlistAdapter),
                    new AdapterErrorToastListener(wishlistAdapter), productId);
            Volley.newRequestQueue(wishlistAdapter.context).add(addRemoveRequest);
        } else {
            Toast.makeText(wishlistAdapter.context, "Please Check Your Internet Connection & Try Again!", Toast.LENGTH_SHORT).show();
        }
    }
}
