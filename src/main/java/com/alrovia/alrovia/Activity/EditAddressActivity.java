/*
 * Loads one address by addressId, lets the user change or delete it, and reacts to the replies.
 * onCreate gives the overlay and the panels second names and, when online, queues the details
 * request with the details listener pair. handleResponse fills the form from a details reply, and
 * handleEditAddressResponse handles a save or delete reply. Save reuses AddAddressActivity's field
 * checks and queues UpdateAddressRequest. Delete queues the id-only request with the delete URL.
 * The pincode comes from the same picker under request code 1. Retry restarts the screen with the
 * same id instead of re-queuing the details call.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.activity.callbacks.DeleteAddressRequest;
import app.activity.callbacks.EditAddressErrorListener;
import app.activity.callbacks.AddressDetailsErrorListener;
import app.activity.callbacks.AddressDetailsSuccessListener;
import app.activity.callbacks.EditAddressSuccessListener;
import app.activity.callbacks.UpdateAddressRequest;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one saved address, opened from My addresses with "AddressID". The address is loaded from
 * the server, saved with UpdateAddressRequest and can be deleted here too. DeleteAddressRequest
 * sends only the address id and the device fields, so it serves both the details call and the
 * delete call, each with its own URL.
 */
public class EditAddressActivity extends AppCompatActivity implements View.OnClickListener {

    public AtClass util;
    // One overlay under both names: progressDialog for the details call, loader for save and
    // delete.
    public ProgressOverlay progressDialog, loader;
    // The same three panels under the names each pair of callbacks uses: the form
    // (contentLayout/formLayout), no record (noRecordLayout/progressLayout) and no internet
    // (errorLayout/noInternetLayout).
    public LinearLayout contentLayout, formLayout, noRecordLayout, progressLayout, errorLayout, noInternetLayout;
    public TextInputEditText nameField, addressField, localityField, cityField, stateField, mobileField;
    public TextView pincodeText, saveText, deleteText, messageText;
    public CheckBox defaultAddressCheckBox;
    public ImageView backButton;
    public Button retryButton;
    /**
     * addressId stays empty when the intent has no "AddressID". isDefault comes from "is_default"
     * when the address loads and is overwritten from the check box before each save.
     */
    public String addressId = "", pincodeId = "", pincodeName = "", isDefault = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);

        util = new AtClass();
        progressDialog = new ProgressOverlay(EditAddressActivity.this);
        // loader and progressDialog are the same object, so a show through one name is ended by a
        // hide through the other.
        loader = progressDialog;

        if (getIntent().hasExtra("AddressID")) {
            addressId = getIntent().getStringExtra("AddressID");
        }

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        contentLayout = findViewById(R.id.llEditAddress);
        // These are aliases, not separate views: setting visibility through either name changes
        // the same panel.
        formLayout = contentLayout;
        noRecordLayout = findViewById(R.id.llNoRecordFound);
        progressLayout = noRecordLayout;
        errorLayout = findViewById(R.id.llNoInternetConnection);
        noInternetLayout = errorLayout;
        messageText = findViewById(R.id.tvMessage);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        nameField = findViewById(R.id.et_name);
        addressField = findViewById(R.id.et_address);
        localityField = findViewById(R.id.et_locality);
        cityField = findViewById(R.id.et_city);
        stateField = findViewById(R.id.et_state);
        mobileField = findViewById(R.id.et_mobile);
        defaultAddressCheckBox = findViewById(R.id.chkDefaultAddress);

        pincodeText = findViewById(R.id.tvPincode);
        pincodeText.setOnClickListener(this);
        saveText = findViewById(R.id.tvSaveAddress);
        saveText.setOnClickListener(this);
        deleteText = findViewById(R.id.tvDeleteAddress);
        deleteText.setOnClickListener(this);

        // When offline at open, only the no-internet panel is shown and nothing is loaded. The
        // only way to load again is Retry, which restarts the screen.
        if (util.isNetworkAvailable(EditAddressActivity.this)) {
            progressDialog.show();
            // The details reply is told apart from a save or delete reply by the listener pair it
            // is queued with, not by its content, since the request class is shared.
            DeleteAddressRequest request = new DeleteAddressRequest(EditAddressActivity.this, Request.Method.POST,
                    "https://store.example/admin/api/address/api-address-details.php",
                    new AddressDetailsSuccessListener(EditAddressActivity.this),
                    new AddressDetailsErrorListener(EditAddressActivity.this));
            Volley.newRequestQueue(EditAddressActivity.this).add(request);
        } else {
            contentLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvPincode:
                Intent pincodeIntent = new Intent(EditAddressActivity.this, SelectPincodeActivity.class);
                pincodeIntent.putExtra("PincodeID", pincodeId);
                pincodeIntent.putExtra("PincodeName", pincodeName);
                startActivityForResult(pincodeIntent, 1);
                break;

            case R.id.tvSaveAddress:
                // Uses the shared checks, so the first failing field is marked exactly as on the
                // add form.
                if (isFormValid()) {
                    // Taken from the box at tap time. The box was set from "is_default" on load,
                    // so leaving it untouched resends the loaded value.
                    isDefault = defaultAddressCheckBox.isChecked() ? "1" : "0";
                    if (util.isNetworkAvailable(EditAddressActivity.this)) {
                        loader.show();
                        UpdateAddressRequest request = new UpdateAddressRequest(EditAddressActivity.this, Request.Method.POST,
                                "https://store.example/admin/api/address/api-edit-address.php",
                                new EditAddressSuccessListener(EditAddressActivity.this),
                                new EditAddressErrorListener(EditAddressActivity.this));
                        Volley.newRequestQueue(EditAddressActivity.this).add(request);
                    } else {
                        // Unlike the initial load, a failed check here only shows a toast and
                        // keeps the form and the user's edits on screen.
                        Toast.makeText(EditAddressActivity.this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.tvDeleteAddress:
                // A delete reply is handled like a save reply: flag 1 closes the screen.
                if (util.isNetworkAvailable(EditAddressActivity.this)) {
                    // There is no confirmation step: a tap queues the delete at once.
                    loader.show();
                    DeleteAddressRequest request = new DeleteAddressRequest(EditAddressActivity.this, Request.Method.POST,
                            "https://store.example/admin/api/address/api-delete-address.php",
                            new EditAddressSuccessListener(EditAddressActivity.this),
                            new EditAddressErrorListener(EditAddressActivity.this));
                    Volley.newRequestQueue(EditAddressActivity.this).add(request);
                } else {
                    Toast.makeText(EditAddressActivity.this, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btnRetry:
                // Calling finish after startActivity leaves only the new instance. Its onCreate
                // reloads the address from the server, so any edits made here are dropped.
                if (util.isNetworkAvailable(EditAddressActivity.this)) {
                    // Restarting with the same id loads the address again.
                    Intent intent = new Intent(EditAddressActivity.this, EditAddressActivity.class);
                    intent.putExtra("AddressID", addressId);
                    startActivity(intent);
                    finish();
                } else {
                    contentLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // The checks of the add-address form.
    public boolean isFormValid() {
        return AddAddressActivity.isFormValid(this, nameField, addressField, localityField, pincodeId, cityField, stateField, mobileField);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same request code as the pincode click. A cancelled pick keeps the pincode loaded from
        // the server.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            pincodeId = data.getStringExtra("PincodeID");
            pincodeName = data.getStringExtra("PincodeName");
            pincodeText.setText(pincodeName);
        }
    }

    /**
     * Fills the form from the address details. Flag 1 shows the form; any other flag shows the
     * server's message in the no-record layout.
     */
    public static void handleResponse(EditAddressActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-numeric flag reads as 0 and leads to the no-record panel with
            // whatever message came back.
            int flag = jsonObject.optInt("flag");
            String message = jsonObject.optString("message");

            // Hidden before either branch, so the overlay never stays over the form or the
            // no-record panel.
            activity.progressDialog.hide();
            if (flag == 1) {
                activity.nameField.setText(jsonObject.optString("name"));
                activity.addressField.setText(jsonObject.optString("address"));
                activity.localityField.setText(jsonObject.optString("locality"));
                // The id and the name are kept apart: the id is what the form check needs, and the
                // name is only shown. An empty "pincode_id" in the reply makes a later save fail
                // with the pincode toast.
                activity.pincodeId = jsonObject.optString("pincode_id");
                activity.pincodeName = jsonObject.optString("pincode");
                activity.pincodeText.setText(activity.pincodeName);
                activity.cityField.setText(jsonObject.optString("city"));
                activity.stateField.setText(jsonObject.optString("state"));
                activity.mobileField.setText(jsonObject.optString("mobile_number"));
                activity.isDefault = jsonObject.optString("is_default");
                // Any value other than exactly "1", including an empty or missing field, leaves
                // the box unchecked.
                activity.defaultAddressCheckBox.setChecked(activity.isDefault.equals("1"));

                // All three panels are set each time, so whichever was showing before, such as no
                // internet, is hidden.
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.noRecordLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
            } else {
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.noRecordLayout.setVisibility(View.VISIBLE);
                activity.messageText.setText(message);
            }
        } catch (JSONException e) {
            // On a parse failure the panels are left as they were, so the screen keeps what it
            // showed before the reply.
            e.printStackTrace();
            activity.progressDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reply to a save or a delete. Flag 1 shows the server's message and closes the screen, and My
     * addresses reloads its first page on resume. Any other flag only shows the message.
     */
    public static void handleEditAddressResponse(EditAddressActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            int flag = jsonObject.optInt("flag");
            String message = jsonObject.optString("message");

            // loader is progressDialog, so this hides the same overlay the details call used.
            activity.loader.hide();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            if (flag == 1) {
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
