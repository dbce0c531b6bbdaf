/*
 * Lists pincode entries by their detail text and colours the entry whose id equals selectedPincode
 * green and the others black. Each row's root layout gets a PincodeSelectClickListener built with
 * this adapter and that entry. The third constructor argument is not stored.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.R;

import app.cart.model.DetailItem;

import java.util.ArrayList;

public class PincodeAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<DetailItem> pincodes;
    /**
     * Compared with each entry's id; a null or empty value turns the colouring off.
     */
    public String selectedPincode;

    public PincodeAdapter(ArrayList<DetailItem> pincodes, String selectedPincode,String selectedPincodeName) {
        this.pincodes = pincodes;
        this.selectedPincode = selectedPincode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.select_pincode_list_row_item_layout, parent, false);
        return new PincodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PincodeViewHolder holder1 = (PincodeViewHolder) holder;
        final DetailItem pincode = pincodes.get(position);

        holder1.nameText.setText(pincode.detail);

        // With no selection the colour is not set here, so a row keeps the colour from its layout
        // or from an earlier bind of the recycled holder.
        if (selectedPincode != null && !selectedPincode.isEmpty() && !selectedPincode.equals("")) {
            // For example, with selectedPincode "12", an entry with id "12" turns green and an
            // entry with id "7" turns black.
            if (selectedPincode.equals(pincode.id)) {
                holder1.nameText.setTextColor(Color.parseColor("#0BAB64"));
            } else {
                holder1.nameText.setTextColor(Color.parseColor("#000000"));
            }
        }
        // The listener is rebuilt on each bind, so it always holds the entry now at this position.
        holder1.rootLayout.setOnClickListener(new PincodeSelectClickListener(
                PincodeAdapter.this, pincode));
    }

    @Override
    public int getItemCount() {
        return pincodes.size();
    }

    public class PincodeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public LinearLayout rootLayout;


        public PincodeViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tvPincodesName);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.llPincodes);
        }
    }
}
