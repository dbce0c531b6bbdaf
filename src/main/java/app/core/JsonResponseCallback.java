/*
 * Handles a string response that must parse as a JSON object. When parsing succeeds, the customer
 * session is cleared.
 */
package app.core;

import com.android.volley.Response;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseCallback implements Response.Listener {

    public final CustomerSession listener;

    public JsonResponseCallback(CustomerSession listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        Log.d("RESPONSE", body.toString());
        try {
            JSONObject jsonObject = new JSONObject(body);
            jsonObject.optInt("flag");
            jsonObject.optString("message");
            // Runs whatever the flag or message say, as long as the body is valid JSON.
            listener.clearSession();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
