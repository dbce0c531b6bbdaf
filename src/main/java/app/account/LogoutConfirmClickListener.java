package app.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.core.CustomerRequest;
import app.core.CustomerSession;
import app.core.JsonResponseCallback;
import app.core.LogoutErrorCallback;

import com.alrovia.alrovia.Activity.WelcomeActivity;

public class LogoutConfirmClickListener implements View.OnClickListener {

    public final AccountFragment owner;
    public final Dialog dialog;

    public LogoutConfirmClickListener(AccountFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is gone before the hosting activity finishes.
        dialog.dismiss();

        // Connectivity is checked again because it may have changed while the confirmation was
        // open.
        if (owner.appUtils.isNetworkAvailable(owner.context)) {
            CustomerSession session = owner.prefs;
            CustomerRequest request = new CustomerRequest(session, Request.Method.POST, "https://shop.example/admin/api/customer/api-logout.php",
                    new JsonResponseCallback(session), new LogoutErrorCallback(session));

            // The logout request is only queued here. Navigation to the welcome screen follows at
            // once without waiting for the reply, which goes to the two callbacks.
            Volley.newRequestQueue(session.context).add(request);

            Intent intent = new Intent(owner.context, WelcomeActivity.class);
            owner.startActivity(intent);
            owner.getActivity().finish();

        } else {
            Toast.makeText(owner.context, "Please check your internet connection & try again", Toast.LENGTH_LONG).show();
        }
    }
}
