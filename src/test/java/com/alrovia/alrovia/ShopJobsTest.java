/*
 * Robolectric tests that drive the shop screens end to end against the ShopServer held by
 * JobTestBase. Each test launches Home, a category's product list or product details, acts on
 * views and dialogs, and then checks both the UI and the server's cart lines or settings. The
 * tests that set FirebaseRemoteConfig keys clear them in a finally block, so a failed assertion
 * cannot leave forced-update config behind for later tests. The helpers list, products and qty
 * wrap lookups that several tests share.
 */
package com.alrovia.alrovia;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.Activity.ExoPlayerActivity;
import com.alrovia.alrovia.Activity.HomeActivity;
import com.alrovia.alrovia.Activity.MyCartActivity;
import com.alrovia.alrovia.Activity.ProductActivity;
import com.alrovia.alrovia.Activity.ProductDetailsActivity;
import com.alrovia.alrovia.Activity.ProductDetailsImagesActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 8–11 and the exit: Home, forced update, a category's products, product details, the cart from the list. */
public class ShopJobsTest extends JobTestBase {

    /**
     * Generic lookup: the caller's target type drives findViewById's inferred type, so no cast is
     * needed. The result is null when the id is not in the activity's layout.
     */
    static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Opens the product list as a category tap would, with the id under the CategoryID extra. In
     * these tests category 1 holds three products and category 99 holds none.
     */
    ProductActivity products(String categoryId) {
        return launch(ProductActivity.class, new Intent(context(), ProductActivity.class).putExtra("CategoryID", categoryId));
    }

    /**
     * Reads the server-side quantity of one variant (pro_atr_id) in the customer's cart by
     * scanning every cart line. The first matching line wins, and 0 means there is no line, which
     * is how the tests check that a removal reached the server.
     */
    int qty(ShopServer.Customer customer, String atrId) {
        for (ShopServer.CartLine l : server.cartLines.values())
            if (l.custId.equals(customer.id) && l.atrId.equals(atrId)) return l.qty;
        return 0;
    }

    @Test
    public void homeShowsSlidersDeliveryTextCategoryGridAndPlaysTheVideo() {
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView sliders = list(home, R.id.rVSlider), categories = list(home, R.id.rvCategory);
        assertEquals(3, sliders.getChildCount());
        assertEquals("Delivery in 2 hours across MG Road and Koramangala", ((TextView) home.findViewById(R.id.tvDeliveryTime)).getText().toString());
        assertEquals(4, categories.getChildCount());
        assertEquals("Fruits & Vegetables", text(categories.getChildAt(0), R.id.tvCategoryName));
        View first = categories.getChildAt(0), second = categories.getChildAt(1), third = categories.getChildAt(2);
        // Item 1 sits on the same row to the right of item 0, and item 2 starts a new row, so the
        // grid has two columns.
        assertTrue(second.getTop() == first.getTop() && second.getLeft() > first.getLeft() && third.getTop() > first.getTop());
        // Slide 0 has no video, so a tap must start nothing; slide 2 opens the player with its
        // video URL.
        click(sliders.getChildAt(0));
        assertNull(shadowOf(home).getNextStartedActivity());
        click(sliders.getChildAt(2));
        ExoPlayerActivity player = follow(home, ExoPlayerActivity.class);
        assertEquals("https://shop.example/videos/farm.mp4", player.videoUri);
    }

    @Test
    public void homeResumedKeepsTheCategoryGridSpacing() {
        // Built through a controller that the test keeps, so it can pause and resume this same
        // instance afterwards.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        RecyclerView categories = list(screen.get(), R.id.rvCategory);
        // Vertical gap between the first row and the second, which starts at item 2 because the
        // grid has two columns. A resume that applied the spacing again would change this gap.
        int gap = categories.getChildAt(2).getTop() - categories.getChildAt(0).getBottom();
        screen.pause().resume();
        settle();
        assertEquals(gap, categories.getChildAt(2).getTop() - categories.getChildAt(0).getBottom());
    }

    @Test
    public void forcedUpdateDialogOpensTheStoreOrClosesAndNeedsAnotherVersion() {
        // Keys and values line up by index. A current version of 2.0 brings up the dialog, while
        // 1.7, the version the splash labels, is set later and must not.
        String[] keys = {"force_update_required", "force_update_current_version", "force_update_store_url", "force_update_title", "force_update_message"};
        String[] values = {"true", "2.0", "https://store.example/app/alrovia", "<b>New version</b>", "Please update to go on."};
        try {
            for (int i = 0; i < keys.length; i++) FirebaseRemoteConfig.setValue(keys[i], values[i]);
            HomeActivity home = launch(HomeActivity.class);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The title is given as HTML and shown as rendered text: <b>New version</b> must read
            // New version, with the tags gone.
            assertEquals("New version", ((TextView) dialog.findViewById(R.id.tvForceUpdateTitle)).getText().toString());
            // Update now must open the store URL with ACTION_VIEW and also dismiss the dialog.
            click(dialog.findViewById(R.id.tvUpdateNow));
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(values[2], store.getDataString());
            assertFalse(dialog.isShowing());

            // A fresh Home, to test the other button, which must finish the activity and not just
            // close the dialog.
            home = launch(HomeActivity.class);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tvNoThanksCloseApp));
            assertTrue(home.isFinishing());

            // Counts the dialogs shown so far; neither a version of 1.7 nor a config with every
            // key cleared may add one.
            int shown = ShadowDialog.getShownDialogs().size();
            FirebaseRemoteConfig.setValue(keys[1], "1.7");
            launch(HomeActivity.class);
            for (String key : keys) FirebaseRemoteConfig.setValue(key, null);
            launch(HomeActivity.class);
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        } finally {
            // Runs even when an assertion fails, so later tests start with no forced-update
            // config.
            for (String key : keys) FirebaseRemoteConfig.setValue(key, null);
        }
    }

    @Test
    public void anUpdateLinkNoAppOpensGoesToTheSystemChooser() {
        String[] keys = {"force_update_required", "force_update_current_version", "force_update_store_url"};
        String[] values = {"true", "2.0", "https://store.example/app/alrovia"};
        try {
            for (int i = 0; i < keys.length; i++) FirebaseRemoteConfig.setValue(keys[i], values[i]);
            HomeActivity home = launch(HomeActivity.class);
            // With activity checking on, Robolectric throws ActivityNotFoundException for any
            // intent that nothing resolves. Only ACTION_CHOOSER is made resolvable, so the plain
            // VIEW intent fails and the app must fall back to a chooser that wraps it.
            shadowOf(home.getApplication()).checkActivities(true);
            shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), ShadowResolveInfo.newResolveInfo("Chooser", "android"));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdateNow));
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The intent wrapped in the chooser still carries the store URL.
            assertEquals(values[2], ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        } finally {
            for (String key : keys) FirebaseRemoteConfig.setValue(key, null);
        }
    }

    @Test
    public void backTwiceOnHomeExits() {
        HomeActivity home = launch(HomeActivity.class);
        // The first back press only warns with a toast.
        home.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // After three seconds have passed, the next press counts as a first press again and does
        // not exit; only the press right after it finishes Home.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aCategorysProductsComePageByPage() {
        // Two products per page: the first page holds Banana and Tomato, and scrolling to the end
        // fetches page two with Spinach, making three rows.
        server.settings.put("page_size", "2");
        HomeActivity home = launch(HomeActivity.class);
        click(list(home, R.id.rvCategory).getChildAt(0));
        ProductActivity page = follow(home, ProductActivity.class);
        RecyclerView rows = list(page, R.id.rvProducts);
        assertEquals(2, rows.getChildCount());
        assertEquals("Banana", text(rows.getChildAt(0), R.id.tvProductName));
        assertEquals("Tomato", text(rows.getChildAt(1), R.id.tvProductName));
        rows.dragToEnd();
        settle();
        assertEquals(3, rows.getChildCount());
        assertEquals("Spinach", text(rows.getChildAt(2), R.id.tvProductName));
        // Spinach's row shows Out of Stock in the place of the add-to-cart label.
        assertEquals("Out of Stock", text(rows.getChildAt(2), R.id.tvCartString));
    }

    @Test
    public void backOnAPagedListEachProductShowsOnce() {
        // With one product per page, category 1's three products span three pages for the shared
        // check.
        server.settings.put("page_size", "1");
        pagedListComesBackAtPageOne(ProductActivity.class, new Intent(context(), ProductActivity.class).putExtra("CategoryID", "1"), R.id.rvProducts);
    }

    @Test
    public void aProductWithoutVariantsOrImagesGetsNoneOfTheOneBefore() throws IOException {
        // Three products: Banana with attribute 201, Salt with no images or attributes, and Rice
        // with attribute 209 but no images. Salt must not pick up Banana's variant, and Rice must
        // get only its own.
        backendReplying("{\"flag\":1,\"product\":[{\"pro_name\":\"Banana\",\"images\":[{\"image\":\"b\"}],"
                + "\"attributes\":[{\"pro_atr_id\":\"201\",\"images\":[{\"image\":\"b\"}]}]},{\"pro_name\":\"Salt\",\"images\":[],"
                + "\"attributes\":[]},{\"pro_name\":\"Rice\",\"images\":[],\"attributes\":[{\"pro_atr_id\":\"209\"}]}]}");
        ProductActivity page = products("1");
        assertEquals(3, list(page, R.id.rvProducts).getChildCount());
        assertTrue(page.products.get(1).variants.isEmpty());
        assertEquals("209", page.products.get(2).variants.get(0).id);
    }

    @Test
    public void productDetailsShowVariantsPricesAndImages() {
        ProductActivity page = products("1");
        // Tapping the card of the first row, Banana, opens its details.
        click(list(page, R.id.rvProducts).getChildAt(0).findViewById(R.id.cVProduct));
        ProductDetailsActivity details = follow(page, ProductDetailsActivity.class);
        assertEquals("Banana", details.nameText.getText().toString());
        RecyclerView variants = list(details, R.id.rvProductVariance);
        assertEquals("12 pcs", text(variants.getChildAt(1), R.id.btn_product_attribute));
        // The prices shown are those of the first variant, ₹35 selling and ₹40 market; choosing 12
        // pcs switches them to ₹66 and ₹80.
        assertEquals("\u20B935", details.sellingPriceText.getText().toString());
        assertEquals("\u20B940", details.marketPriceText.getText().toString());
        click(variants.getChildAt(1).findViewById(R.id.btn_product_attribute));
        assertEquals("\u20B966", details.sellingPriceText.getText().toString());
        assertEquals("\u20B980", details.marketPriceText.getText().toString());
        // Banana has two images. Tapping the main image opens the viewer, whose list holds the
        // same two, the second named by its full URL.
        assertEquals(2, list(details, R.id.rvProductImages).getChildCount());
        click(details, R.id.ivProductMainImage);
        ProductDetailsImagesActivity viewer = follow(details, ProductDetailsImagesActivity.class);
        assertEquals("https://shop.example/images/banana-2.png", viewer.images.get(1).name);
        assertEquals(2, list(viewer, R.id.rVProductVarianceWiseImages).getChildCount());
    }

    @Test
    public void addAProductWithoutVariantsThenPlusMinusAndConfirmRemoval() {
        // The customer must be logged in, since an add while logged out is refused, as
        // cartRefusalsShowAToastAndLeaveTheRow checks.
        ShopServer.Customer customer = loggedInCustomer();
        RecyclerView rows = list(products("1"), R.id.rvProducts);
        // Row 1 is Tomato, a product with the single attribute 203, so Add goes straight to the
        // server without a variant sheet.
        click(rows.getChildAt(1).findViewById(R.id.tvAddToCart));
        assertEquals(1, qty(customer, "203"));
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.flCartQty).getVisibility());
        click(rows.getChildAt(1).findViewById(R.id.btnPlus));
        assertEquals(2, qty(customer, "203"));
        assertEquals("2", text(rows.getChildAt(1), R.id.tvProductQuantityCount));
        click(rows.getChildAt(1).findViewById(R.id.btnMinus));
        assertEquals(1, qty(customer, "203"));
        assertEquals("1", text(rows.getChildAt(1), R.id.tvProductQuantityCount));
        // At quantity 1, minus asks for confirmation instead of dropping the line. Only Go ahead
        // removes it, and then the Add button comes back.
        click(rows.getChildAt(1).findViewById(R.id.btnMinus));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to remove this product from your cart?", ((TextView) confirm.findViewById(R.id.tvConfirmationMessage)).getText().toString());
        click(confirm.findViewById(R.id.tvConfirmationGoAhead));
        assertEquals(0, qty(customer, "203"));
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.flAddToCart).getVisibility());
    }

    @Test
    public void malformedRepliesHideTheLoaderAndSayServerError() throws Exception {
        ShopServer.Customer customer = loggedInCustomer();
        server.addToCart(customer.id, "203", 1);
        ProductActivity page = products("1");
        RecyclerView rows = list(page, R.id.rvProducts);
        // The backend breaks only after the list has loaded, so each request that follows gets a
        // malformed reply.
        brokenBackend();
        click(rows.getChildAt(1).findViewById(R.id.btnPlus));
        // Every path here must hide its own loader and show the server error: plus, the variant
        // sheet, a fresh list and a details screen.
        serverErrorShown(page.productAdapter.loader);
        click(rows.getChildAt(0).findViewById(R.id.tvAddToCart));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(((RecyclerView) sheet.findViewById(R.id.rvVariance)).getChildAt(1).findViewById(R.id.llProductVariance));
        click(sheet.findViewById(R.id.llAddToCartSelected));
        serverErrorShown(page.productAdapter.loader);
        serverErrorShown(products("1").loader);
        serverErrorShown(launch(ProductDetailsActivity.class, new Intent(context(), ProductDetailsActivity.class).putExtra("ProductID", "1")).progressDialog);
    }

    @Test
    public void addAProductWithVariantsThroughTheSheetThenRepeatOrChoose() {
        ShopServer.Customer customer = loggedInCustomer();
        ProductActivity page = products("1");
        RecyclerView rows = list(page, R.id.rvProducts);
        // Banana has variants, so Add opens the sheet; variant 1 in it is 12 pcs, attribute 202.
        click(rows.getChildAt(0).findViewById(R.id.tvAddToCart));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(((RecyclerView) sheet.findViewById(R.id.rvVariance)).getChildAt(1).findViewById(R.id.llProductVariance));
        click(sheet.findViewById(R.id.llAddToCartSelected));
        assertEquals(1, qty(customer, "202"));
        assertEquals("1", text(rows.getChildAt(0), R.id.tvProductQuantityCount));

        // With a variant already in the cart, plus asks whether to repeat the last choice, which
        // is shown as 12 pcs; Repeat adds one more of 202.
        click(rows.getChildAt(0).findViewById(R.id.btnPlus));
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("12 pcs", ((TextView) sheet.findViewById(R.id.tvLastSelection)).getText().toString());
        click(sheet.findViewById(R.id.tvRepeat));
        assertEquals(2, qty(customer, "202"));

        click(rows.getChildAt(0).findViewById(R.id.btnPlus));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvIWillChoose));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llAddToCartSelected));
        assertEquals(1, qty(customer, "201"));
        assertEquals("3", text(rows.getChildAt(0), R.id.tvProductQuantityCount));

        // Once confirmed, minus on a product held in two variants opens MyCartActivity instead of
        // changing a line.
        click(rows.getChildAt(0).findViewById(R.id.btnMinus));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmationGoAhead));
        follow(page, MyCartActivity.class);
    }

    @Test
    public void aRequestErrorShowsTheNoInternetPanelAndRetryReloads() {
        // With the server down every request fails, so both Home and the list show their
        // no-internet panel.
        server.stop();
        HomeActivity home = launch(HomeActivity.class);
        ProductActivity page = products("1");
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNoInternetConnection).getVisibility());
        assertEquals(View.VISIBLE, page.noInternetLayout.getVisibility());
        // The restarted server may listen at another address, so api.base is set to its current
        // base before Retry.
        server.start(0);
        System.setProperty("api.base", server.base());
        click(home, R.id.btnRetry);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llHome).getVisibility());
        assertEquals(4, list(home, R.id.rvCategory).getChildCount());
        // Retry on the product list starts a new ProductActivity rather than reloading in place,
        // and the new one shows the three products.
        click(page, R.id.btnRetry);
        assertEquals(3, list(follow(page, ProductActivity.class), R.id.rvProducts).getChildCount());
    }

    @Test
    public void anEmptyCategoryShowsTheMessageAndAPageBeyondTheEndKeepsTheList() {
        // Category 99 has no products, so the list gives way to the no-record panel and its
        // message.
        ProductActivity empty = products("99");
        assertEquals(View.VISIBLE, empty.noRecordLayout.getVisibility());
        assertEquals("No products found in this category", empty.messageView.getText().toString());
        ProductActivity page = products("1");
        RecyclerView rows = list(page, R.id.rvProducts);
        // Scrolling past the three products asks for a page that holds nothing; the rows and the
        // list must stay as they were.
        rows.dragToEnd();
        settle();
        assertEquals(3, rows.getChildCount());
        assertEquals(View.VISIBLE, page.productsLayout.getVisibility());
    }

    @Test
    public void cartRefusalsShowAToastAndLeaveTheRow() {
        RecyclerView rows = list(products("1"), R.id.rvProducts);
        // While logged out, the single-variant Add and the sheet's Add each refuse with their own
        // toast text, and no cart line is created.
        click(rows.getChildAt(1).findViewById(R.id.tvAddToCart));
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        click(rows.getChildAt(0).findViewById(R.id.tvAddToCart));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llAddToCartSelected));
        assertEquals("Please Login First!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.cartLines.isEmpty());

        ShopServer.Customer customer = loggedInCustomer();
        // With 10 already in the cart, plus is refused with a toast, and both the row and the
        // server keep 10.
        server.addToCart(customer.id, "203", 10);
        rows = list(products("1"), R.id.rvProducts);
        click(rows.getChildAt(1).findViewById(R.id.btnPlus));
        assertEquals("You can buy at most 10 of this item", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(rows.getChildAt(1), R.id.tvProductQuantityCount));
        assertEquals(10, qty(customer, "203"));
    }

    @Test
    public void aCartChangeOnALaterPageReloadsTheListFromTheFirstPage() {
        ShopServer.Customer customer = loggedInCustomer();
        // One product per page: after scrolling, rows 0 and 1 hold Banana and Tomato, fetched from
        // two pages.
        server.settings.put("page_size", "1");
        RecyclerView rows = list(products("1"), R.id.rvProducts);
        rows.dragToEnd();
        settle();
        click(rows.getChildAt(1).findViewById(R.id.tvAddToCart));
        assertEquals(1, qty(customer, "203"));
        // Adding Tomato reloads the list from page one, so a single row remains, Banana's.
        assertEquals(1, rows.getChildCount());
        assertEquals("Banana", text(rows.getChildAt(0), R.id.tvProductName));
    }
}
