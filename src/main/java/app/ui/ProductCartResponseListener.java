package app.ui;

import com.android.volley.Response;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.alrovia.alrovia.Activity.ProductActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCartResponseListener implements Response.Listener {

    public final ProductListScreen owner;

    public ProductCartResponseListener(ProductListScreen owner) {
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
            // flag 1 resets the ProductActivity page to 1 and refetches products 100 ms later,
            // so the list reloads from the first page. A missing flag reads as 0 and shows the
            // server message.
            if (flag == 1) {
                owner.loader.hide();
                ((ProductActivity) owner.context).pageNumber = 1;
                new Handler().postDelayed(new ProductRefreshRunnable(owner), 100);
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
