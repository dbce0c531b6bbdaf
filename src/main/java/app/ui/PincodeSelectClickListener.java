/*
 * Click handler in the pincode picker. It returns the chosen pincode's id and name to the caller
 * as RESULT_OK and closes SelectPincodeActivity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alrovia.alrovia.Activity.SelectPincodeActivity;

import app.cart.model.DetailItem;

public class PincodeSelectClickListener implements View.OnClickListener {
    public final PincodeAdapter owner;
    public final DetailItem pincode;

    public PincodeSelectClickListener(PincodeAdapter owner, DetailItem pincode) {
        this.owner = owner;
        this.pincode = pincode;
    }

    @Override
    public void onClick(View v) {
        // The bare Intent only carries the extras, and setResult runs before finish so the caller
        // receives them.
        Intent intent = new Intent();
        intent.putExtra("PincodeID", pincode.id);
        intent.putExtra("PincodeName", pincode.name);
        ((SelectPincodeActivity) owner.context).setResult(Activity.RESULT_OK, intent);
        ((SelectPincodeActivity) owner.context).finish();
    }
}
