package app.ui;

import com.android.volley.Response;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.alrovia.alrovia.Activity.ProductActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply as a JSON string. flag 1 resets the ProductActivity page to 1 and refetches
 * products 100 ms later, so the list reloads from the first page. Any other flag, including a
 * missing one (optInt gives 0), toasts the server message.
 */
public class ProductAttributeResponseListener implements Response.Listener {

    public final ProductListScreen owner;

    public ProductAttributeResponseListener(ProductListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String mResponse = (String) response;
        Log.d("RESPONSE", mResponse.toString());
        try {
            JSONObject object = new JSONObject(mResponse);
            int flag = object.optInt("flag");
            String message = object.optString("message");
            if (flag == 1) {
                owner.loader.hide();
                ((ProductActivity) owner.context).pageNumber = 1;
                new Handler().postDelayed(new ProductRefreshRunnable2(owner), 100);
            } else {
                owner.loader.hide();
                Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.loader.hide();
            Toast.makeText(owner.context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
