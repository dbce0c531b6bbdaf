/*
 * Lists saved addresses in a RecyclerView, one row per PromoDetail from the list given to the
 * constructor. Creating a holder inflates the row layout and stores the parent's context, a fresh
 * AtClass and one ProgressOverlay on the adapter. Binding then fills the row's text views and
 * attaches edit and delete listeners that receive both the adapter and the row's item. An optional
 * field whose text is null or empty hides its view instead of showing blank text.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.PromoDetail;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps the caller's list itself, not a copy, so the item count follows that list,
     * but changes to it reach the screen only after a notify call.
     */
    public ArrayList<PromoDetail> addresses;
    public AtClass atClass;
    public ProgressOverlay session;
    public Context context;

    public AddressAdapter(ArrayList<PromoDetail> addresses) {
        this.addresses = addresses;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        PromoDetail address = addresses.get(position);

        // The default label shows only when description is exactly "1". For example, "1" shows it,
        // while "0" or "2" hides it.
        if (address.description.equals("0") || !address.description.equals("1")) {
            addressViewHolder.defaultLabel.setVisibility(View.GONE);
        } else {
            addressViewHolder.defaultLabel.setVisibility(View.VISIBLE);
        }

        if (address.code != null && !address.code.isEmpty() && !address.code.equals("")) {
            addressViewHolder.nameText.setText(address.code);
            addressViewHolder.nameText.setVisibility(View.VISIBLE);
        } else {
            addressViewHolder.nameText.setVisibility(View.GONE);
        }

        // The title is rendered as HTML: compact mode on API 24 and up, and the single-argument
        // form, deprecated from API 24, on older devices.
        if (address.title != null && !address.title.isEmpty() && !address.title.equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addressViewHolder.addressText.setText(Html.fromHtml(address.title, Html.FROM_HTML_MODE_COMPACT));
            } else {
                addressViewHolder.addressText.setText(Html.fromHtml(address.title));
            }
            addressViewHolder.addressText.setVisibility(View.VISIBLE);
        } else {
            addressViewHolder.addressText.setVisibility(View.GONE);
        }

        if (address.amount != null && !address.amount.isEmpty() && !address.amount.equals("")) {
            addressViewHolder.mobileText.setText(address.amount);
            addressViewHolder.mobileText.setVisibility(View.VISIBLE);
        } else {
            addressViewHolder.mobileText.setVisibility(View.GONE);
        }

        // New listeners are made on each bind, so a recycled row acts on the item it now shows.
        // Both get the adapter, through which its public context, atClass and session fields can
        // be reached.
        addressViewHolder.editButton.setOnClickListener(new EditAddressClickListener(this, address));
        addressViewHolder.deleteButton.setOnClickListener(new AddressRemoveClickListener(this, address));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is stored on the adapter so the overlay built below and the
        // listeners can use it.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.all_address_list_row_item_layout, parent, false);

        // atClass is replaced each time a holder is created. The overlay is added to the screen
        // once, by the first holder, so rows do not pile overlays onto it.
        atClass = new AtClass();
        if (session == null) session = new ProgressOverlay(context);

        return new AddressViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they name a place in the list rather than an address and
        // shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is reused only for the same
        // position, and a holder is created at least once for each distinct position shown.
        return position;
    }

    /**
     * Looks up each row view once per holder, so binding does no view searches.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView defaultLabel, otherLabel, nameText, addressText, mobileText;
        public Button editButton, deleteButton;

        public AddressViewHolder(View itemView) {
            super(itemView);
            defaultLabel = itemView.findViewById(R.id.tvDefault);
            otherLabel = itemView.findViewById(R.id.tvOther);
            nameText = itemView.findViewById(R.id.tvAddressName);
            addressText = itemView.findViewById(R.id.tvAddress);
            editButton = itemView.findViewById(R.id.btnEditAddress);
            deleteButton = itemView.findViewById(R.id.btDeleteAddress);
            mobileText = itemView.findViewById(R.id.tvMobileNumber);
        }
    }
}
