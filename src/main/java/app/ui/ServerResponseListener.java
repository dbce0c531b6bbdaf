package app.ui;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Handles the server reply for CartProductAdapter. The response is cast to String, so the request
 * must deliver its body as text.
 */
public class ServerResponseListener implements Response.Listener {

    public final CartProductAdapter screen;

    public ServerResponseListener(CartProductAdapter screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        CartProductAdapter owner = screen;
        Log.d("RESPONSE", res.toString());

        try {
            JSONObject obj = new JSONObject(res);
            int status = obj.optInt("flag");
            String message = obj.optString("message");

            // A "flag" of 1 means success. A missing or non-numeric flag reads as 0, which takes
            // the failure path and toasts "message".
            if (status == 1) {
                owner.loader.hide();
                Handler handler = new Handler();
                // The cart refresh runs 100 ms later on this thread's looper, after the overlay is
                // already hidden.
                handler.postDelayed(new CartRefreshRunnable(owner), 100L);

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
