/*
 * Shows the time slots passed in through the fragment's arguments under the key listTimeSlotTime,
 * or a no-slots message instead. onCreateView builds the views and the default time slot helper.
 * When the page becomes visible, setUserVisibleHint waits 100 ms and then binds the list with an
 * adapter that also gets the default slot id. The delayed task uses views and the helper set in
 * onCreateView, so it relies on that having run first.
 */
package app.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.TimeSlotTime;
import app.core.DefaultTimeSlotPrefs;
import app.core.ProgressOverlay;
import app.core.SpacingDecoration;
import app.ui.TimeSlotAdapter;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TimeSlotFragment extends Fragment {

    public View rootView;
    public Context context, ctx;
    public DefaultTimeSlotPrefs timeSlotHelper;
    public RecyclerView slotsRecyclerView;
    public ArrayList<TimeSlotTime> timeSlots = new ArrayList<>();
    public LinearLayout slotsLayout, noSlotsLayout;
    public TextView messageText;

    @SuppressLint("ValidFragment")
    public TimeSlotFragment(Context context) {
        this.ctx = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_time_slot_time, container, false);
        context = rootView.getContext();
        timeSlotHelper = new DefaultTimeSlotPrefs(context);

        slotsRecyclerView = rootView.findViewById(R.id.rvTimeSlotTimeRecyclerView);
        // Added once per onCreateView, on the freshly inflated RecyclerView; adding it twice to
        // one RecyclerView would stack the offsets.
        SpacingDecoration spacingDecoration = new SpacingDecoration(context, R.dimen.item_offset);
        slotsRecyclerView.addItemDecoration(spacingDecoration);

        slotsLayout = rootView.findViewById(R.id.llTimeSlotTimes);
        noSlotsLayout = rootView.findViewById(R.id.llTimeSlotNoTimes);
        messageText = rootView.findViewById(R.id.tvMessage);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // Fill the list shortly after the page becomes visible, from the slots passed in the arguments
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ProgressOverlay progressOverlay = new ProgressOverlay(ctx);
                    AtClass appUtils = new AtClass();

                    if (mArguments != null) {
                        // Replaces timeSlots with the list from the arguments on every visible
                        // call, so the empty list from the field initialiser is seen only before
                        // the first call.
                        timeSlots = (ArrayList<TimeSlotTime>) mArguments.get("listTimeSlotTime");

                        // A missing or empty list shows the same message as null arguments.
                        if (timeSlots != null && !timeSlots.isEmpty() && timeSlots.size() > 0) {
                            // A new adapter and layout manager are set on each visible call, using
                            // the arguments and the helper's default slot id as they are at that
                            // moment.
                            TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(timeSlots, timeSlotHelper.getDefaultTimeSlotId());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            slotsRecyclerView.setLayoutManager(layoutManager);
                            slotsRecyclerView.setAdapter(timeSlotAdapter);

                            slotsLayout.setVisibility(View.VISIBLE);
                            noSlotsLayout.setVisibility(View.GONE);
                        } else {
                            slotsLayout.setVisibility(View.GONE);
                            noSlotsLayout.setVisibility(View.VISIBLE);
                            messageText.setText("Oops! No time slots found for the selected time slots");
                        }
                    } else {
                        slotsLayout.setVisibility(View.GONE);
                        noSlotsLayout.setVisibility(View.VISIBLE);
                        messageText.setText("Oops! No time slots found for the selected time slots");
                    }
                }
            }, 100);
        }
    }
}
