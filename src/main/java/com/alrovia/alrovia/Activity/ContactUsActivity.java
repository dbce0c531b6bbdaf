/*
 * Loads contact details from a Volley POST on creation and shows one row for each non-empty
 * detail, with a map pinned at the returned coordinates. The static onContactUsResponse stores the
 * parsed strings in fields that the map callback, the "open in maps" action and the dialer read
 * later. When coordinates are present, MapSetupTask checks Play services away from the main thread
 * and connects a GoogleApiClient with this activity as its connection callbacks. onConnected then
 * asks the map fragment for its map, and onMapReady draws the marker. The call row goes through a
 * confirmation dialog and the CALL_PHONE permission (request code 1) before dialling, and Back
 * always returns to HomeActivity with the task cleared.
 */
package com.alrovia.alrovia.Activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.internal.Preconditions;

import app.core.ProgressOverlay;
import app.activity.callbacks.ContactUsConfirmDialogListener;
import app.activity.callbacks.ContactUsDismissListener;
import app.activity.callbacks.ContactUsRequest;
import app.activity.callbacks.ContactUsErrorListener;
import app.activity.callbacks.ContactUsSuccessListener;
import c.h.b.b.j.d0;
import com.google.android.gms.common.api.GoogleApiClient;
import c.h.b.b.j.j.z0;
import c.h.b.b.j.q;
import c.h.b.b.o.ue0;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import c.h.b.b.q.i;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback, View.OnClickListener {
    public LinearLayout contactLayout;
    public LinearLayout contentLayout;
    public LinearLayout emailLayout;
    public LinearLayout locationLayout;
    public LinearLayout noInternetLayout;
    public LinearLayout noLatLngLayout;
    public LinearLayout noRecordLayout;
    public Button retryButton;
    public LinearLayout websiteLayout;
    public AtClass connectionHelper;
    public ImageView backButton;
    /**
     * Raw strings from the last successful response. They stay null until one arrives, and
     * dialContactNumber uses this field rather than the text shown on screen.
     */
    public String contactNumber;
    public String emailId;
    public TextView emailText;
    /**
     * Kept as strings, not numbers; they are parsed only in onMapReady, after the literal "null"
     * has been ruled out.
     */
    public String latitude;
    public LinearLayout llFragment;
    public String location;
    public TextView locationText;
    public String longitude;
    /**
     * Assigned on the background thread inside a lock on the activity; it stays null if the
     * services check fails.
     */
    public GoogleApiClient googleApiClient;
    public TextView mobileText;
    public SupportMapFragment mapFragment;
    public TextView messageView;
    public TextView openInMapsTextView;
    public ProgressOverlay progressBar;
    public String website;
    public TextView websiteText;

    /**
     * Decodes the contact-us response body and sets every row and layout from it. A flag of 1
     * stores each detail and shows or hides its row. Any other flag shows the server message in
     * the no-record layout, and a parse failure gives only a toast. The progress bar is hidden
     * first on every path.
     */
    public static void onContactUsResponse(ContactUsActivity contactUsActivity, String response) {
        Log.d("RESPONSE", response.toString());
        try {
            JSONObject responseObj = new JSONObject(response);
            int flag = responseObj.optInt("flag");
            String message = responseObj.optString("message");
            if (flag == 1) {
                contactUsActivity.progressBar.hide();
                // optString returns "" for a missing key, and the literal text "null" for a JSON
                // null, so these fields are empty or filled here and never Java null.
                contactUsActivity.contactNumber = responseObj.optString("contact_number");
                contactUsActivity.emailId = responseObj.optString("email_id");
                contactUsActivity.location = responseObj.optString("location");
                contactUsActivity.website = responseObj.optString("website");
                contactUsActivity.latitude = responseObj.optString("lat");
                contactUsActivity.longitude = responseObj.optString("long");
                responseObj.optString("footer");
                if (contactUsActivity.contactNumber == null || contactUsActivity.contactNumber.isEmpty() || contactUsActivity.contactNumber.equals("")) {
                    contactUsActivity.contactLayout.setVisibility(View.GONE);
                } else {
                    contactUsActivity.contactLayout.setVisibility(View.VISIBLE);
                    contactUsActivity.mobileText.setText(contactUsActivity.contactNumber);
                }
                if (contactUsActivity.emailId == null || contactUsActivity.emailId.isEmpty() || contactUsActivity.emailId.equals("")) {
                    contactUsActivity.emailLayout.setVisibility(View.GONE);
                } else {
                    contactUsActivity.emailLayout.setVisibility(View.VISIBLE);
                    contactUsActivity.emailText.setText(contactUsActivity.emailId);
                }
                if (contactUsActivity.location == null || contactUsActivity.location.isEmpty() || contactUsActivity.location.equals("")) {
                    contactUsActivity.locationLayout.setVisibility(View.GONE);
                } else {
                    contactUsActivity.locationLayout.setVisibility(View.VISIBLE);
                    contactUsActivity.locationText.setText(contactUsActivity.location);
                }
                if (contactUsActivity.website == null || contactUsActivity.website.isEmpty() || contactUsActivity.website.equals("")) {
                    contactUsActivity.websiteLayout.setVisibility(View.GONE);
                } else {
                    contactUsActivity.websiteLayout.setVisibility(View.VISIBLE);
                    contactUsActivity.websiteText.setText(contactUsActivity.website);
                }
                // The map row needs both coordinates. The string "null" passes this check, so with
                // {"lat":null} the map task still starts and the map row is shown, and onMapReady
                // then swaps it for the no-location layout.
                if (contactUsActivity.latitude == null || contactUsActivity.latitude.isEmpty() || contactUsActivity.latitude.equals("") || contactUsActivity.longitude == null || contactUsActivity.longitude.isEmpty() || contactUsActivity.longitude.equals("")) {
                    contactUsActivity.llFragment.setVisibility(View.GONE);
                    contactUsActivity.noLatLngLayout.setVisibility(View.VISIBLE);
                    contactUsActivity.openInMapsTextView.setVisibility(View.GONE);
                } else {
                    // Started before the visibility changes but runs in the background, so the
                    // rest of this method carries on before the services check finishes.
                    contactUsActivity.new MapSetupTask().execute(new Void[0]);
                    contactUsActivity.noLatLngLayout.setVisibility(View.GONE);
                    contactUsActivity.llFragment.setVisibility(View.VISIBLE);
                    contactUsActivity.openInMapsTextView.setVisibility(View.VISIBLE);
                }
                // Each empty detail only hides its own row above; the error shows when none is left.
                if ((contactUsActivity.contactNumber == null || contactUsActivity.contactNumber.isEmpty() || contactUsActivity.contactNumber.equals("")) && (contactUsActivity.emailId == null || contactUsActivity.emailId.isEmpty() || contactUsActivity.emailId.equals("")) && (contactUsActivity.location == null || contactUsActivity.location.isEmpty() || contactUsActivity.location.equals("")) && (contactUsActivity.website == null || contactUsActivity.website.isEmpty() || contactUsActivity.website.equals("")) && (contactUsActivity.latitude == null || contactUsActivity.latitude.isEmpty() || contactUsActivity.latitude.equals("") || contactUsActivity.longitude == null || contactUsActivity.longitude.isEmpty() || contactUsActivity.longitude.equals(""))) {
                    contactUsActivity.noRecordLayout.setVisibility(View.VISIBLE);
                    contactUsActivity.contentLayout.setVisibility(View.GONE);
                    contactUsActivity.noInternetLayout.setVisibility(View.GONE);
                    contactUsActivity.messageView.setText("Something went wrong while loading contact us. Please try again later!");
                    return;
                }
                // At least one detail is present, so the content layout replaces both error
                // layouts.
                contactUsActivity.noRecordLayout.setVisibility(View.GONE);
                contactUsActivity.contentLayout.setVisibility(View.VISIBLE);
                contactUsActivity.noInternetLayout.setVisibility(View.GONE);
                return;
            }
            // A flag other than 1, including a missing flag that optInt reads as 0, shows the
            // server's own message.
            contactUsActivity.progressBar.hide();
            contactUsActivity.noRecordLayout.setVisibility(View.VISIBLE);
            contactUsActivity.contentLayout.setVisibility(View.GONE);
            contactUsActivity.noInternetLayout.setVisibility(View.GONE);
            contactUsActivity.messageView.setText(message);
        } catch (JSONException e) {
            e.printStackTrace();
            contactUsActivity.progressBar.hide();
            Toast.makeText(contactUsActivity, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the Play services availability check off the main thread, and builds and connects the
     * API client when it passes. Its pre and post steps only call the superclass.
     */
    public class MapSetupTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        // android.os.AsyncTask
        public Void doInBackground(Void... voids) {
            ContactUsActivity activity = ContactUsActivity.this;
            int resultCode = c.h.b.b.j.c_2.d.a(activity);
            boolean servicesAvailable;
            // Only a result code of 0 counts as available; any other code skips the client, so no
            // map is requested for this screen.
            if (resultCode != 0) {
                // Offer the resolution dialog when the services error can be fixed by the user; a
                // dialog is built and shown on the main thread, not on this background one
                if (d0.c(resultCode)) {
                    Intent resolutionIntent = q.c(activity, resultCode, "d");
                    activity.runOnUiThread(() -> c.h.b.b.j.c_2.h(activity, resultCode, new z0(resolutionIntent, activity, 404), null).show());
                }
                servicesAvailable = false;
            } else {
                servicesAvailable = true;
            }
            if (servicesAvailable) {
                // The builder gets this activity as its connection callbacks, so a successful
                // connect calls onConnected on the activity, which then requests the map.
                synchronized (activity) {
                    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
                    builder.addConnectionCallbacks(activity);
                    builder.addConnectionCallbacks(activity);
                    builder.addApi(c.h.b.b.p.a_2.c);
                    builder.addApi(c.h.b.b.p.b.a_2.c);
                    (activity.googleApiClient = builder.build()).connect();
                }
            }
            // The task returns no result; its effects are the dialog posted to the UI thread and
            // the connected client.
            return null;
        }

        @Override
        // android.os.AsyncTask
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        this.progressBar = new ProgressOverlay(this);
        this.connectionHelper = new AtClass();
        contentLayout = (LinearLayout) findViewById(R.id.llContactUs);
        noRecordLayout = (LinearLayout) findViewById(R.id.llNoRecordFound);
        noInternetLayout = (LinearLayout) findViewById(R.id.llNoInternetConnection);
        this.messageView = (TextView) findViewById(R.id.tvMessage);
        Button button = (Button) findViewById(R.id.btnRetry);
        retryButton = button;
        button.setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.ivBack);
        this.backButton = imageView;
        imageView.setOnClickListener(this);
        this.mobileText = (TextView) findViewById(R.id.tvMobileText);
        this.emailText = (TextView) findViewById(R.id.tvEmailText);
        this.locationText = (TextView) findViewById(R.id.tvLocationText);
        this.websiteText = (TextView) findViewById(R.id.tvWebsiteText);
        contactLayout = (LinearLayout) findViewById(R.id.llContact);
        emailLayout = (LinearLayout) findViewById(R.id.llEmail);
        locationLayout = (LinearLayout) findViewById(R.id.llLocation);
        websiteLayout = (LinearLayout) findViewById(R.id.llWebsite);
        TextView textView = (TextView) findViewById(R.id.tvOpenInMaps);
        this.openInMapsTextView = textView;
        textView.setOnClickListener(this);
        this.llFragment = (LinearLayout) findViewById(R.id.llFragment);
        noLatLngLayout = (LinearLayout) findViewById(R.id.llNoLatLng);
        contactLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
        if (this.connectionHelper.isNetworkAvailable(this)) {
            this.progressBar.show();
            ContactUsRequest request = new ContactUsRequest(this, Request.Method.POST, "https://grocery-shop.example/admin/api/pages/api-contactus.php", new ContactUsSuccessListener(this), new ContactUsErrorListener(this));
            Volley.newRequestQueue(this).add(request);
            return;
        }
        noRecordLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The fragment must exist in the layout under contact_map; a null lookup would fail on the
        // next field access.
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.contact_map);
        this.mapFragment = fragment;
        // Request the map from the fragment, or queue this callback until its delegate exists
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        SupportMapFragment.b_2 fragmentHelper = fragment.Z;
        c.h.b.b.k.b_2 delegate = fragmentHelper.a;
        // With the map delegate ready, the map is requested at once; otherwise this activity is
        // added to the fragment's pending list to be handled when the delegate is created.
        if (delegate != null) {
            SupportMapFragment.a_2 mapDelegate = (SupportMapFragment.a_2) delegate;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                mapDelegate.b_4.f5(new i(this));
            } catch (RemoteException ex) {
                throw new c.h.b.b.q.g.c_2(ex);
            }
        } else {
            fragmentHelper.h.add(this);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Checked again because this callback runs after a delay and the fields may hold the text
        // "null". Both values must parse as decimals, such as "12.97" and "77.59", or parseDouble
        // throws.
        if (this.latitude != null && !this.latitude.isEmpty() && !this.latitude.equals("") && !this.latitude.equals("null") && this.longitude != null && !this.longitude.isEmpty() && !this.longitude.equals("") && !this.longitude.equals("null")) {
            noLatLngLayout.setVisibility(View.GONE);
            llFragment.setVisibility(View.VISIBLE);
            openInMapsTextView.setVisibility(View.VISIBLE);
            double lat = Double.parseDouble(this.latitude);
            double lng = Double.parseDouble(this.longitude);
            LatLng position = new LatLng(lat, lng);
            c.h.b.b.q.g.b_2 markerOptions = new c.h.b.b.q.g.b_2();
            markerOptions.b_4 = position;
            // Render the marker drawable into a bitmap used as the marker icon
            Drawable markerDrawable = ContextCompat.getDrawable(this, R.drawable.ic_map_marker);
            // The bitmap takes the first drawable's intrinsic size. The second copy is given
            // bounds one pixel wider and taller, so with a 48×48 drawable its 49×49 bounds are
            // clipped to the 48×48 canvas. ARGB_8888 keeps the transparent pixels around the
            // marker shape.
            markerDrawable.setBounds(0, 0, markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight());
            Drawable overlayDrawable = getDrawable(R.drawable.ic_map_marker);
            overlayDrawable.setBounds(0, 0, overlayDrawable.getIntrinsicWidth() + 1, overlayDrawable.getIntrinsicHeight() + 1);
            Bitmap bitmap = Bitmap.createBitmap(markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            markerDrawable.draw(canvas);
            overlayDrawable.draw(canvas);
            c.h.b.b.q.g.a_2 markerIcon;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                c.h.b.b.q.g.d.a_2 descriptorFactory = ue0.c_4;
                // The bitmap descriptor factory must be set up before a marker icon can be made;
                // checkNotNull throws with the given message if it is not.
                Preconditions.checkNotNull(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
                c.h.b.b.k.a_2 wrappedBitmap = descriptorFactory.B1(bitmap);
                markerIcon = new c.h.b.b.q.g.a_2(wrappedBitmap);
            } catch (RemoteException ex) {
                throw new c.h.b.b.q.g.c_2(ex);
            }
            markerOptions.e = markerIcon;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // The marker options, with position and icon set, are handed to the map; the
                // returned marker is not kept, so it cannot be moved or removed later.
                c.h.b.b.q.g.d.d_2 markerDelegate = googleMap.a.o7(markerOptions);
                if (markerDelegate != null) {
                    Preconditions.checkNotNull(markerDelegate);
                }
            } catch (RemoteException ex) {
                throw new c.h.b.b.q.g.c_2(ex);
            }
            c.h.b.b.q.a_2 moveUpdate = ue0.h(position, 17.0F);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                googleMap.a.T4(moveUpdate.a);
            } catch (RemoteException ex) {
                throw new c.h.b.b.q.g.c_2(ex);
            }
            // A second update is built from the same position and 17.0 and applied after the
            // first, so both target the same point.
            c.h.b.b.q.a_2 animateUpdate = ue0.h(position, 17.0F);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                googleMap.a.S4(animateUpdate.a);
            } catch (RemoteException ex) {
                throw new c.h.b.b.q.g.c_2(ex);
            }
            UiSettings uiSettings = googleMap.getUiSettings();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                uiSettings.a.k7(false);
            } catch (RemoteException ex) {
                throw new c.h.b.b.q.g.c_2(ex);
            }
            UiSettings uiSettings2 = googleMap.getUiSettings();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                uiSettings2.a.D7(false);
            } catch (RemoteException ex) {
                throw new c.h.b.b.q.g.c_2(ex);
            }
            UiSettings uiSettings3 = googleMap.getUiSettings();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                uiSettings3.a.O3(false);
                // Returning here after the last settings call means the fallback lines below run
                // only when the coordinate check fails.
                return;
            } catch (RemoteException ex) {
                throw new c.h.b.b.q.g.c_2(ex);
            }
        }
        // Invalid or "null" coordinates: the map row is hidden and the no-location message is
        // shown in its place.
        llFragment.setVisibility(View.GONE);
        noLatLngLayout.setVisibility(View.VISIBLE);
        openInMapsTextView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRetry:
                // With a network, the screen relaunches itself and finishes this instance, which
                // triggers a fresh request from onCreate.
                if (this.connectionHelper.isNetworkAvailable(this)) {
                    startActivity(new Intent(this, ContactUsActivity.class));
                    finish();
                    return;
                } else {
                    noRecordLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.ivBack:
                onBackPressed();
                return;
            case R.id.llContact:
                // Reads the number from the on-screen text, not the field, so what gets checked is
                // what the user sees. The YES and NO buttons are handled by the listener objects
                // built with this activity.
                String numberValue = this.mobileText.getText().toString().trim();
                if (numberValue != null && !numberValue.equals("") && !numberValue.isEmpty()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                    dialogBuilder.setTitle("Confirmation");
                    dialogBuilder.setMessage("Standard calling charges may apply. Do want to place call?");
                    dialogBuilder.setPositiveButton("YES", new ContactUsConfirmDialogListener(this));
                    dialogBuilder.setNegativeButton("NO", new ContactUsDismissListener(this));
                    dialogBuilder.create().show();
                    return;
                }
                Toast.makeText(this, "Oops! Something Went Wrong!", Toast.LENGTH_SHORT).show();
                return;
            case R.id.llEmail:
                String emailValue = this.emailText.getText().toString().trim();
                if (emailValue != null && !emailValue.equals("") && !emailValue.isEmpty()) {
                    // A plain-text SEND intent aimed only at the Gmail package. The address goes
                    // in as a one-element array, and the subject is the app name plus a fixed
                    // suffix.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{this.emailText.getText().toString().trim()});
                    intent.putExtra("android.intent.extra.SUBJECT", this.connectionHelper.getAppName(this) + " app for Android (v1.7)");
                    intent.setPackage("com.google.android.gm");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // The Gmail app is not installed
                        Toast.makeText(this, "Oops! Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Toast.makeText(this, "Oops! Something Went Wrong!", Toast.LENGTH_SHORT).show();
                return;
            case R.id.llWebsite:
                String websiteValue = this.websiteText.getText().toString().trim();
                if (websiteValue != null && !websiteValue.equals("") && !websiteValue.isEmpty()) {
                    // The website string is used as the URI unchanged, with no scheme added.
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(websiteValue));
                    try {
                        startActivity(intent2);
                    } catch (ActivityNotFoundException ex) {
                        // No browser, or a website value without a scheme that nothing opens
                        Toast.makeText(this, "Oops! Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Toast.makeText(this, "Oops! Something Went Wrong!", Toast.LENGTH_SHORT).show();
                return;
            case R.id.tvOpenInMaps:
                if (this.latitude != null && !this.latitude.isEmpty() && !this.latitude.equals("") && !this.latitude.equals("null") && this.longitude != null && !this.longitude.isEmpty() && !this.longitude.equals("") && !this.longitude.equals("null")) {
                    // With lat "12.5", long "77.1" and app name "Shop", the query becomes
                    // q=loc:12.5,77.1 (Shop), so the pin is labelled with the app name.
                    String strUri = new StringBuilder("http://maps.google.com/maps?q=loc:").append(this.latitude).append(",").append(this.longitude).append(" (").append(this.connectionHelper.getAppName(this)).append(")").toString();
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(strUri));
                    // The explicit class name limits the intent to the Google Maps app. If Maps is
                    // missing, the store listing is tried, and if that also fails nothing more is
                    // shown beyond the toast.
                    intent3.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    try {
                        startActivity(intent3);
                        return;
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "Please Install Google Maps App", Toast.LENGTH_LONG).show();
                        getPackageName();
                        try {
                            Intent intent4 = new Intent("android.intent.action.VIEW");
                            intent4.setData(Uri.parse("market://details?id=com.google.android.apps.maps"));
                            startActivity(intent4);
                            return;
                        } catch (ActivityNotFoundException ex2) {
                            return;
                        }
                    }
                }
                // Reached when the coordinates are empty or "null", which can happen if the text
                // row is tapped before or after a failed load.
                Toast.makeText(this, "Oops! Something Went Wrong", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    /**
     * Places the call straight away with ACTION_CALL, which needs CALL_PHONE to have been granted
     * already. It is reached from onRequestPermissionsResult after a grant.
     */
    public final void dialContactNumber() {
        String number = "tel:" + this.contactNumber;
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse(number));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The three flags clear the whole task, so HomeActivity becomes the only screen, and Back
        // from there cannot come back here.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("status", "2");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Request code 1 matches requestCallPermission, and a value of 0 means the
                // permission was granted. An empty results array, as when the prompt is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    dialContactNumber();
                    return;
                } else {
                    Toast.makeText(this, "Permission denied by the user!", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns true when CALL_PHONE is already granted, so the caller can dial at once. Otherwise
     * it starts the system prompt with request code 1 and returns false, and the outcome arrives
     * later in onRequestPermissionsResult.
     */
    public static boolean requestCallPermission(ContactUsActivity contactUsActivity) {
        int callPhonePermission = ContextCompat.checkSelfPermission(contactUsActivity, "android.permission.CALL_PHONE");
        boolean status = true;
        if (callPhonePermission != 0) {
            ActivityCompat.requestPermissions(contactUsActivity, new String[]{"android.permission.CALL_PHONE"}, 1);
            status = false;
        }
        return status;
    }

}
