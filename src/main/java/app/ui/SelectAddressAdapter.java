/*
 * RecyclerView adapter for the delivery address list on SelectAddressActivity, with one selected
 * row tracked by position. Binding the selected row writes its id to the activity's
 * selectedAddressId. It also switches the activity's deliver buttons 100 ms later, according to
 * whether delivery is available there. The first row whose id matches selectedId starts out
 * selected; tapping a row moves selectedPosition and redraws the list.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.DeliveryAddress;

import com.alrovia.alrovia.Activity.SelectAddressActivity;
import com.alrovia.alrovia.R;

import java.util.ArrayList;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.AddressViewHolder> {

    public ArrayList<DeliveryAddress> items;
    public Context context;
    /**
     * -1 until a row is matched or tapped; an index into items afterwards.
     */
    public int selectedPosition = -1;
    public String selectedId;
    /**
     * Set after selectedId first matches. Until then every bind compares ids, and if nothing
     * matches, the list shows no row as selected.
     */
    public  boolean initialized = false;

    public SelectAddressAdapter(ArrayList<DeliveryAddress> items, String selectedId) {
        this.items = items;
        this.selectedId = selectedId;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_address_list_row_item_layout, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        final DeliveryAddress item = items.get(position);

        // On the matching bind, this block and the selectedPosition check below both run, posting
        // two runnables with the same effect.
        if (!initialized && selectedId != null && !selectedId.equals("") && !selectedId.isEmpty()) {
            if (selectedId.equals(item.id)) {
                selectedPosition = position;

                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.notSelectedIcon.setVisibility(View.GONE);

                // deliveryAvailable must be non-null; only the exact string "1" counts as
                // available.
                if (item.deliveryAvailable.equals("1")) {
                    // The Handler uses the bind thread's looper, so the button change runs 100 ms
                    // after this bind returns.
                    new Handler().postDelayed(new AddressShowSelectedRunnable(
                            SelectAddressAdapter.this), 100);
                } else {
                    new Handler().postDelayed(new AddressHideSelectedRunnable(
                            SelectAddressAdapter.this), 100);
                }

                ((SelectAddressActivity) context).selectedAddressId = item.id;

                initialized = true;
            }
        }

        if (item.deliveryAvailable.equals("1")) {
            holder.deliveryUnavailableView.setVisibility(View.GONE);
        } else {
            holder.deliveryUnavailableView.setVisibility(View.VISIBLE);
            // deliveryMessage is shown only for unavailable addresses.
            holder.deliveryUnavailableView.setText(item.deliveryMessage);
        }

        // recentlyUsed must hold an integer string. "1" or "01" shows the title and "0" hides it,
        // while null or non-numeric text throws NumberFormatException.
        if (Integer.parseInt(item.recentlyUsed) == 1) {
            holder.recentlyUsedTitle.setVisibility(View.VISIBLE);
        } else {
            holder.recentlyUsedTitle.setVisibility(View.GONE);
        }

        if (item.name != null && !item.name.isEmpty() && !item.name.equals("")) {
            holder.nameView.setText(item.name);
            holder.nameView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        if (item.address != null && !item.address.isEmpty() && !item.address.equals("")) {
            // From API 24 the two-argument fromHtml with compact mode is used, and older devices
            // use the one-argument form. Either way, HTML tags in the address are rendered rather
            // than shown as text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.addressView.setText(Html.fromHtml(item.address, Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.addressView.setText(Html.fromHtml(item.address));
            }

            holder.addressView.setVisibility(View.VISIBLE);
        } else {
            holder.addressView.setVisibility(View.GONE);
        }

        if (item.mobileNumber != null && !item.mobileNumber.isEmpty() && !item.mobileNumber.equals("")) {
            holder.mobileView.setText(item.mobileNumber);
            holder.mobileView.setVisibility(View.VISIBLE);
        } else {
            holder.mobileView.setVisibility(View.GONE);
        }

        // Every bind restyles the row from selectedPosition, so the list must be rebound after
        // selectedPosition changes for the marks to move.
        if (selectedPosition == position) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.notSelectedIcon.setVisibility(View.GONE);

            // Each bind of the selected row queues another 100 ms runnable; when several are
            // queued, the last one to run decides the buttons.
            if (item.deliveryAvailable.equals("1")) {
                new Handler().postDelayed(new AddressShowSelectedRunnable2(
                        SelectAddressAdapter.this), 100);
            } else {
                new Handler().postDelayed(new AddressHideSelectedRunnable2(
                        SelectAddressAdapter.this), 100);
            }

            ((SelectAddressActivity) context).selectedAddressId = item.id;

        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.notSelectedIcon.setVisibility(View.VISIBLE);
        }

        // The listener keeps this bind's position. Since each position has its own view type, a
        // holder is never rebound to another position.
        holder.itemView.setOnClickListener(new AddressSelectClickListener(SelectAddressAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Using the position as the view type gives each row a separate holder, created once per
        // position.
        return position;
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public RadioButton selectAddressButton;
        public TextView nameView, addressView, mobileView, recentlyUsedTitle, deliveryUnavailableView;
        public ImageView selectedIcon, notSelectedIcon;

        public AddressViewHolder(View itemView) {
            super(itemView);

            selectAddressButton = itemView.findViewById(R.id.rbSelectAddress);
            recentlyUsedTitle = itemView.findViewById(R.id.tvRecentlyUsedTitle);
            selectedIcon = itemView.findViewById(R.id.rbSelected);
            notSelectedIcon = itemView.findViewById(R.id.rbNotSelected);
            nameView = itemView.findViewById(R.id.tvAddressName);
            addressView = itemView.findViewById(R.id.tvAddress);
            mobileView = itemView.findViewById(R.id.tvMobileNumber);
            deliveryUnavailableView = itemView.findViewById(R.id.tvDeliveryNotAvailable);
        }
    }
}
