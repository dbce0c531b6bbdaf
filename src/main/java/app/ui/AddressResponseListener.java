/*
 * Handles the body of the delete-address request: the response is cast to String and parsed as
 * JSON, and a flag of 1 means success. On success the progress is hidden, the activity's page
 * counter is reset to 1 and a reload is posted 100 ms later. Otherwise the server's message is
 * toasted, and a body that is not JSON shows "Server Error!".
 */
package app.ui;

import com.android.volley.Response;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.alrovia.alrovia.Activity.MyAddressActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the delete-address response and reloads the list on success.
 */
public class AddressResponseListener implements Response.Listener {
    public final AddressAdapter screen;

    public AddressResponseListener(AddressAdapter screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object data) {
        String responseData = (String) data;
        Log.d("RESPONSE", responseData.toString());
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            // optInt gives 0 when "flag" is absent, so such a reply takes the failure branch;
            // optString likewise gives "" for a missing message.
            int flag = jsonObject.optInt("flag");
            String message = jsonObject.optString("message");
            if (flag == 1) {
                screen.session.hide();
                ((MyAddressActivity) screen.context).currentPage = 1;
                new Handler().postDelayed(new AddressRefreshRunnable(screen), 100L);
            } else {
                screen.session.hide();
                Toast.makeText(screen.context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            screen.session.hide();
            Toast.makeText(screen.context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
