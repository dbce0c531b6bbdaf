/*
 * Clears five static view fields of ProductListScreen when a variant sheet is dismissed and holds
 * no state of its own. Any code reading those fields after a dismiss gets null until the next
 * sheet sets them again, so such reads must check for null.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Runs however a variant sheet closes. Lets go of the static sheet views in ProductListScreen, so a
 * closed sheet does not keep its screen alive; the next sheet sets them again.
 */
public class VarianceSheetDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        ProductListScreen.addToCartSelectedLayout = null;
        ProductListScreen.addToCartNotSelectedLayout = null;
        ProductListScreen.notifyMeLayout = null;
        ProductListScreen.marketPriceView = null;
        ProductListScreen.sellingPriceView = null;
    }
}
