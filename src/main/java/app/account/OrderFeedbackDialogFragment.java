package app.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import support.util.HeaderUtils;

import app.cart.model.FeedbackItem;
import app.core.CustomerSession;
import app.core.ProgressOverlay;
import app.ui.FeedbackAdapter;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;
import com.alrovia.alrovia.Activity.SuccessMessageActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog fragment listing orders awaiting feedback, with an optional title, description and a Skip
 * All action.
 */
public class OrderFeedbackDialogFragment extends BottomSheetDialogFragment {

    public RecyclerView feedbackList;
    public FeedbackAdapter feedbackAdapter;
    public ArrayList<FeedbackItem> feedbackItems;
    public String title;
    public String description;
    public TextView titleView;
    public TextView descriptionView;
    public TextView skipAllView;

    /**
     * These statics are shared by every instance and by the static submitFeedbackStatus. They hold
     * the most recent instance's dialog, context and helpers, so a submit only works after one
     * instance has been attached and its view built.
     */
    public static boolean isViewOpen;
    public static Dialog feedbackDialog;
    public static Context context;
    public static CustomerSession prefs;
    public static ProgressOverlay loadingDialog;
    public static AtClass appUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackItems = new ArrayList<>();

        Bundle bundle = mArguments;
        // The arguments must carry "listOrderFeedback". Title and description are optional.
        feedbackItems = bundle.getParcelableArrayList("listOrderFeedback");
        title = bundle.getString("title");
        description = bundle.getString("description");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in the static feedbackDialog so the submit callback can dismiss it.
        feedbackDialog = new BottomSheetDialog(getContext(), mTheme);
        isViewOpen = true;
        return feedbackDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_order_feed_back, container, false);
        prefs = new CustomerSession(getActivity());
        loadingDialog = new ProgressOverlay(getActivity());
        appUtils = new AtClass();
        isViewOpen = true;
        // Color 0 is fully transparent, so only the layout's own background shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        feedbackList = view.findViewById(R.id.rvFeedback);
        titleView = view.findViewById(R.id.tvTitle);
        descriptionView = view.findViewById(R.id.tvDescription);
        skipAllView = view.findViewById(R.id.tvSkipAll);

        skipAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appUtils.isNetworkAvailable(context)) {
                    // Skip All sends status "3" with an empty order id, rating and review.
                    submitFeedbackStatus("", "", "", "3");

                } else {
                    Toast.makeText(context, "Please Check Your Internet Connection & Try Again Later!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The adapter is attached only when there are items. An empty list leaves the RecyclerView
        // without an adapter.
        if (feedbackItems.size() != 0) {
            feedbackAdapter = new FeedbackAdapter(getActivity(), feedbackItems);
            feedbackList.setLayoutManager(new LinearLayoutManager(getActivity()));
            feedbackList.setItemAnimator(new DefaultItemAnimator());
            feedbackList.setAdapter(feedbackAdapter);
        }

        // A null or empty title hides its view instead of showing a blank line.
        if (title == null || title.isEmpty() || title.equals("")) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (description == null || description.isEmpty() || description.equals("")) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        // Context is static and captured at attach time. The submit callbacks use it for toasts
        // and navigation.
        context = context1;
    }

    @Override
    public void onDestroyView() {
        mCalled = true;

        // Dismiss the dialog when its view goes away
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.dismiss();
            mDialog = null;
        }

        // Cleared so callers can tell that no feedback dialog is showing.
        isViewOpen = false;
        Log.d("View is Closed", "Yes");
    }

    /*     Submit Feedback Status          */
    public static void submitFeedbackStatus(final String order_id, final String rating, final String feedback, final String status) {
        // Sends a feedback status for the customer. Any reply with valid JSON closes the dialog. A
        // reply whose JSON cannot be parsed hides the loading overlay, shows a server error and
        // leaves the dialog open. Request errors leave the dialog open.
        loadingDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, "https://shop.example/admin/api/feedback/api-change-feedback-status.php", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String res = (String) response;
                Log.d("RESPONSE", res.toString());

                try {
                    JSONObject obj = new JSONObject(res);
                    int status1 = obj.optInt("flag");
                    String message = obj.optString("message");

                    if (status1 == 1) {
                        loadingDialog.hide();
                        feedbackDialog.dismiss();
                        isViewOpen = false;

                        // This compares the status that was sent, not the server flag. Only status
                        // "1" opens SuccessMessageActivity with the server message. Other statuses
                        // show it as a toast.
                        if (status.equals("1")) {
                            Intent intent = new Intent(context, SuccessMessageActivity.class);
                            intent.putExtra("ScreenName", "HomeFragmentToHomeActivity");
                            intent.putExtra("Message", message);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loadingDialog.hide();
                        feedbackDialog.dismiss();
                        isViewOpen = false;
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.hide();
                    Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.hide();

                if (error instanceof NetworkError) {
                    Toast.makeText(context, "Network Error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(context, "Timeout Error!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The form fields are the customer id, the four feedback values and device
                // details. Empty strings from Skip All are sent as they are.
                Map<String, String> params = new HashMap<>();
                params.put("cust_id", prefs.getCustomerId());
                params.put("feedback_order_id", order_id);
                params.put("feedback_rating", rating);
                params.put("feedback_review", feedback);
                params.put("status", status);
                params.put("device_id", appUtils.getDeviceId(context));
                params.put("device_token", appUtils.getDeviceToken());
                params.put("device_type", "Android");
                params.put("device_os_details", appUtils.getDeviceOsDetails());
                params.put("ip_address", appUtils.getIpAddress(context));
                params.put("device_modal_details", appUtils.getDeviceModelDetails());
                params.put("app_version_details", appUtils.getAppVersionDetails());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HeaderUtils.defaultHeaders();
            }
        };

        Volley.newRequestQueue(context).add(request);
    }
}
