/*
 * Closes the offer details dialog held statically on OffersFragment when clicked.
 */
package app.account;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        OffersFragment.offerDetailsDialog.dismiss();
    }
}
