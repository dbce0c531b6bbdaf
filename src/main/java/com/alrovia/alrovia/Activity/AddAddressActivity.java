/*
 * Collects a new address, checks it, posts it and reacts to the reply. onCreate binds the views
 * and routes their clicks to onClick. A save click runs isFormValid, sets defaultAddressFlag from
 * the check box, shows the overlay and queues AddAddressRequest with callbacks built on this
 * activity. handleAddAddressResponse takes the activity and the reply text. The pincode is never
 * typed: it is held in pincodeId and pincodeName and filled by onActivityResult, so without a
 * picked id the form never validates. Offline, the form is swapped for the no-internet panel, and
 * Retry swaps it back without losing input.
 */
package com.alrovia.alrovia.Activity;

import android.app.Activity;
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

import app.activity.callbacks.AddAddressErrorListener;
import app.activity.callbacks.AddAddressRequest;
import app.activity.callbacks.AddAddressStringCallback;
import app.core.CustomerSession;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for a new delivery address, opened from the cart (isFrom "1" or "2") and from My addresses
 * (isFrom "3"). Every caller reloads its list when it resumes, so a saved address only closes this
 * screen. The pincode is picked in SelectPincodeActivity.
 */
public class AddAddressActivity extends AppCompatActivity implements View.OnClickListener {

    public CustomerSession sessionManager;
    public AtClass networkHelper;
    public ProgressOverlay progressDialog;
    public LinearLayout addAddressLayout, noInternetLayout;
    public TextInputEditText nameInput, addressInput, localityInput, townCityInput, stateInput, mobileNumberInput;
    public TextView pincodeText, saveText;
    public CheckBox defaultAddressCheckBox;
    public ImageView backButton;
    public Button retryButton;
    // pincodeId comes back from SelectPincodeActivity; defaultAddressFlag is "1" or "0" from the
    // check box, set just before the request is sent.
    public String pincodeId = "", pincodeName = "", defaultAddressFlag = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        sessionManager = new CustomerSession(AddAddressActivity.this);
        networkHelper = new AtClass();
        // One overlay for the screen. It is shown before the save request and hidden on both the
        // parsed and the unparsed paths of handleAddAddressResponse.
        progressDialog = new ProgressOverlay(AddAddressActivity.this);

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        addAddressLayout = findViewById(R.id.llAddAddress);
        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        nameInput = findViewById(R.id.et_name);
        addressInput = findViewById(R.id.et_address);
        localityInput = findViewById(R.id.et_locality);
        townCityInput = findViewById(R.id.et_city);
        stateInput = findViewById(R.id.et_state);
        mobileNumberInput = findViewById(R.id.et_mobile);
        defaultAddressCheckBox = findViewById(R.id.chkDefaultAddress);

        pincodeText = findViewById(R.id.tvPincode);
        pincodeText.setOnClickListener(this);

        saveText = findViewById(R.id.tvSaveAddress);
        saveText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvPincode:
                // The current choice goes along so the picker can mark it.
                Intent pincodeIntent = new Intent(AddAddressActivity.this, SelectPincodeActivity.class);
                pincodeIntent.putExtra("PincodeID", pincodeId);
                pincodeIntent.putExtra("PincodeName", pincodeName);
                // Request code 1 is the value onActivityResult checks, so the two must change
                // together.
                startActivityForResult(pincodeIntent, 1);
                break;

            case R.id.tvSaveAddress:
                // Validation runs before the network check. An offline user therefore sees field
                // errors first, and only a complete form reaches the no-internet panel.
                if (isFormValid()) {
                    // Read at tap time rather than on each check-box change, so the box's state at
                    // save is what gets sent.
                    defaultAddressFlag = defaultAddressCheckBox.isChecked() ? "1" : "0";
                    if (networkHelper.isNetworkAvailable(AddAddressActivity.this)) {
                        progressDialog.show();
                        AddAddressRequest request = new AddAddressRequest(AddAddressActivity.this, Request.Method.POST,
                                "https://store.example/admin/api/address/api-add-address.php",
                                new AddAddressStringCallback(AddAddressActivity.this),
                                new AddAddressErrorListener(AddAddressActivity.this));
                        // Each save builds a new Volley request queue for this activity.
                        Volley.newRequestQueue(AddAddressActivity.this).add(request);
                    } else {
                        // Hiding the form only changes visibility, so the typed fields and the
                        // chosen pincode survive until Retry shows them again.
                        addAddressLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.btnRetry:
                // The typed form is kept: retry only brings it back once the network is there.
                if (networkHelper.isNetworkAvailable(AddAddressActivity.this)) {
                    noInternetLayout.setVisibility(View.GONE);
                    addAddressLayout.setVisibility(View.VISIBLE);
                } else {
                    addAddressLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Checks the fields in form order and marks the first one that fails. The mobile number must
     * have exactly 10 characters.
     */
    public boolean isFormValid() {
        return isFormValid(this, nameInput, addressInput, localityInput, pincodeId, townCityInput, stateInput, mobileNumberInput);
    }

    // Checks an address form field by field, marking the first that is wrong; EditAddressActivity uses it too.
    public static boolean isFormValid(Activity activity, TextInputEditText name, TextInputEditText address, TextInputEditText locality,
                                      String pincodeId, TextInputEditText city, TextInputEditText state, TextInputEditText mobile) {
        // The checks short-circuit, so only the first failing field gets an error and focus.
        // Fields after it keep any error left from an earlier attempt. Example: with name and city
        // both empty, only name is marked.
        if (isBlank(name, "Please enter name") || isBlank(address, "Please enter address")
                || isBlank(locality, "Please enter locality")) {
            return false;
        }
        // The pincode has no input field to mark, so its failure is shown as a toast. A null id
        // coming back from the picker also fails here.
        if (pincodeId == null || pincodeId.isEmpty()) {
            Toast.makeText(activity, "Please select pincode", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (isBlank(city, "Please enter city") || isBlank(state, "Please enter state")) {
            return false;
        }
        // Counts the trimmed length, so spaces inside still count. Example: " 98765 43210 " trims
        // to 11 characters and fails, while "9876543210" with outer spaces passes. The characters
        // themselves are not checked here.
        if (mobile.getText().toString().trim().length() != 10) {
            mobile.setError("Please enter valid mobile number!");
            mobile.requestFocus();
            return false;
        }
        // Clears a mobile error left from an earlier failed attempt once the number passes.
        mobile.setError(null);
        return true;
    }

    // Marks an empty (or blank) field with the error and focuses it.
    public static boolean isBlank(TextInputEditText field, String error) {
        // Trimmed first, so a field holding only spaces counts as empty. On a pass the error is
        // cleared, which is how marks from an earlier save go away.
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(error);
            field.requestFocus();
            return true;
        }
        field.setError(null);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the picker (no RESULT_OK) keeps the earlier choice.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // getStringExtra gives null for a missing extra. A result without "PincodeID"
            // therefore leaves pincodeId null, and the pincode check then fails.
            pincodeId = data.getStringExtra("PincodeID");
            pincodeName = data.getStringExtra("PincodeName");
            pincodeText.setText(pincodeName);
        }
    }

    /**
     * Flag 1 shows the server's message and closes the form; the screen below reloads its list on
     * resume. Any other flag only shows the message and leaves the form as typed.
     */
    public static void handleAddAddressResponse(AddAddressActivity activity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 when "flag" is missing or not a number, so such replies take the
            // non-closing branch. optString gives an empty string, so the toast may be blank.
            int flag = jsonObject.optInt("flag");
            String message = jsonObject.optString("message");

            // Hidden before the toast so the overlay is down whichever flag came back.
            activity.progressDialog.hide();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            if (flag == 1) {
                activity.finish();
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object ends here. The form stays as typed, so the user
            // can save again.
            e.printStackTrace();
            activity.progressDialog.hide();
            Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
