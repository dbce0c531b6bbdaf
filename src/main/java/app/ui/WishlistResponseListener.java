/*
 * Handles the JSON reply to a wishlist add or remove. A flag of 1 hides the adapter's loader,
 * resets MyWishlistActivity's page to 1 and schedules WishlistRefreshRunnable 100 ms later. Any
 * other flag, or a reply that fails to parse, hides the loader and shows a toast.
 */
package app.ui;

import com.android.volley.Response;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.alrovia.alrovia.Activity.MyWishlistActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WishlistResponseListener implements Response.Listener {
    public final WishlistAdapter wishlistAdapter;

    //Constructor
    public WishlistResponseListener(WishlistAdapter wishlistAdapter) {
        this.wishlistAdapter = wishlistAdapter;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;
        //Response
        Log.d("RESPONSE", response.toString());
        try {
            //Creation of json object.
            JSONObject jsonObject = new JSONObject(response);

            //Flag - Representing a SUCCESS or FAIL output.
            int flag = jsonObject.optInt("flag");

            String message = jsonObject.optString("message");

            // optInt gives 0 when flag is missing or not a number, so such replies take the
            // failure branch, which toasts optString's result, empty when message is absent.
            if (flag == 1) {
                // The adapter's context must be a MyWishlistActivity for the page reset below to
                // work.
                wishlistAdapter.wishlistHelper.hide();
                ((MyWishlistActivity) wishlistAdapter.context).page = 1;
                // The Handler is bound to the thread running this callback, which Volley makes the
                // main thread, so the refresh runs on the UI thread.
                new Handler().postDelayed(new WishlistRefreshRunnable(wishlistAdapter), 100);
            } else {
                wishlistAdapter.wishlistHelper.hide();

                //Message
                Toast.makeText(wishlistAdapter.context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            wishlistAdapter.wishlistHelper.hide();
            Toast.makeText(wishlistAdapter.context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
