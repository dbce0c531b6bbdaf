/*
 * Marks the tapped address row as selected by storing its bind-time position in the adapter. It
 * then calls notifyDataSetChanged 10 ms later, so every row rebinds and redraws its selection
 * state.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

public class AddressSelectClickListener implements View.OnClickListener {

    public final SelectAddressAdapter owner;
    public final int position;

    public AddressSelectClickListener(SelectAddressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.selectedPosition = position;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.notifyDataSetChanged();
            }
        }, 10);
    }
}
