/*
 * Lists time slots with a selected and unselected icon pair, and marks one slot as selected.
 * During the first binds it picks the slot whose name equals the preselected name, or, when no
 * name was given, the slot whose time field is "1". The initialized flag stops that search once a
 * pick is made. After that, selectedPosition alone decides which row shows the selected icon.
 * Binding that row reports its name to the hosting SelectTimeSlotActivity and saves it through
 * DefaultTimeSlotPrefs.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.TimeSlotTime;
import app.core.DefaultTimeSlotPrefs;

import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;
import com.alrovia.alrovia.R;

import java.util.ArrayList;

public class TimeSlotAdapter extends RecyclerView.Adapter {
    public ArrayList<TimeSlotTime> slots;
    public Context context;
    /**
     * -1 means no slot is selected, so no row shows the selected icon until the search or a click
     * sets this value.
     */
    public int selectedPosition = -1;
    /**
     * Created in onCreateViewHolder, which runs before any bind, so it is always set when binding
     * saves a slot.
     */
    public DefaultTimeSlotPrefs timeSlots;
    public String selectedSlot;
    public boolean initialized = false;

    public TimeSlotAdapter(ArrayList<TimeSlotTime> slots, String selectedSlot) {
        this.slots = slots;
        this.selectedSlot = selectedSlot;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimeSlotViewHolder slotViewHolder = (TimeSlotViewHolder) holder;
        TimeSlotTime slot = slots.get(position);
        // The name search runs only while initialized is false and a non-empty name was given. If
        // that name matches no slot, the "1" fallback is never tried, because the else branch
        // needs an empty name.
        if (!initialized && selectedSlot != null && !selectedSlot.equals("") && !selectedSlot.isEmpty()) {
            if (selectedSlot.equals(slot.name)) {
                selectedPosition = position;
                slotViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                slotViewHolder.unselectedIcon.setVisibility(View.GONE);
                new Handler().postDelayed(new TimeSlotRefreshRunnable(this), 100);
                ((SelectTimeSlotActivity) context).onIdSaved(slot.name);
                timeSlots.setDefaultTimeSlotId(slot.name);
                initialized = true;
            }
        } else if (!initialized) {
            // Example: with no preselected name and time fields "0", "1", "1" bound in order,
            // position 1 is picked. Initialized then stops position 2 from also being picked.
            if (slot.time.equals("1")) {
                selectedPosition = position;
                slotViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                slotViewHolder.unselectedIcon.setVisibility(View.GONE);
                new Handler().postDelayed(new TimeSlotReloadRunnable(this), 100);
                ((SelectTimeSlotActivity) context).onIdSaved(slot.name);
                timeSlots.setDefaultTimeSlotId(slot.name);
                initialized = true;
            }
        }
        // This block also runs right after a pick above. On that bind the name is reported and
        // saved twice, and a second delayed task is posted.
        if (selectedPosition == position) {
            slotViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            slotViewHolder.unselectedIcon.setVisibility(View.GONE);
            // After 100 ms, TimeSlotScrollRunnable tells the activity to show its select button.
            new Handler().postDelayed(new TimeSlotScrollRunnable(this), 100);
            ((SelectTimeSlotActivity) context).onIdSaved(slot.name);
            timeSlots.setDefaultTimeSlotId(slot.name);
        } else {
            slotViewHolder.selectedIcon.setVisibility(View.GONE);
            slotViewHolder.unselectedIcon.setVisibility(View.VISIBLE);
        }
        slotViewHolder.title.setText(slot.date);
        slotViewHolder.slotCard.setOnClickListener(new TimeSlotClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.time_slot_list_row_item_layout, parent, false);

        timeSlots = new DefaultTimeSlotPrefs(context);
        return new TimeSlotViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView slotCard;
        public ImageView selectedIcon, unselectedIcon;

        public TimeSlotViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            slotCard = itemView.findViewById(R.id.cvTimeSlotTime);
            selectedIcon = itemView.findViewById(R.id.rbSelected);
            unselectedIcon = itemView.findViewById(R.id.rbNotSelected);
        }
    }
}
