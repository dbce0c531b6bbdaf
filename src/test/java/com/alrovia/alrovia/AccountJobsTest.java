/*
 * Drives the account screens end to end against the test ShopServer. Each test first sets up data
 * through the backend's own HTTP endpoints or server methods, then launches or follows activities
 * and checks what they show and what the server stored. Paging is forced with the page_size
 * setting, and lists are reloaded by pausing and resuming an ActivityController. Helpers at the
 * bottom place orders, add addresses, post forms and log in, and they share the server and session
 * state set up by JobTestBase.
 */
package com.alrovia.alrovia;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.OffersFragment;
import app.account.OrderFeedbackDialogFragment;
import app.core.CustomerSession;

import com.alrovia.alrovia.Activity.AddAddressActivity;
import com.alrovia.alrovia.Activity.ChangePasswordActivity;
import com.alrovia.alrovia.Activity.EditAddressActivity;
import com.alrovia.alrovia.Activity.HomeActivity;
import com.alrovia.alrovia.Activity.LoginActivity;
import com.alrovia.alrovia.Activity.MyAddressActivity;
import com.alrovia.alrovia.Activity.MyOrderActivity;
import com.alrovia.alrovia.Activity.MyProfileActivity;
import com.alrovia.alrovia.Activity.MyWalletActivity;
import com.alrovia.alrovia.Activity.MyWishlistActivity;
import com.alrovia.alrovia.Activity.OrderSummaryActivity;
import com.alrovia.alrovia.Activity.SelectPincodeActivity;
import com.alrovia.alrovia.Activity.SuccessMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19–26 and 30: the customer's own pages, reached from the Account tab (and the feedback pop-up on Home). */
public class AccountJobsTest extends JobTestBase {

    @Test
    public void ordersArePagedAndOpenTheirSummary() throws Exception {
        // Two orders are placed, and only the rice one is delivered and rated, so that only it can
        // show a rating in the list.
        ShopServer.Customer me = loggedInCustomer();
        String rice = order(me, "208", 1);
        order(me, "201", 4);
        server.deliver(rice);
        // Feedback is submitted straight through the backend with status 1 and rating 4; the list
        // row and the summary must then both show that rating and review.
        post("feedback/api-change-feedback-status", "cust_id", me.id, "feedback_order_id", server.orders.get(rice).feedbackId,
                "status", "1", "feedback_rating", "4", "feedback_review", "Fresh and on time");
        // With one order per page, the first load shows one row and dragging to the end must fetch
        // the second page.
        server.settings.put("page_size", "1");
        HomeActivity home = accountTab();
        click(home, R.id.llOrders);
        MyOrderActivity orders = follow(home, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rvMyOrders);
        assertEquals(1, list.getChildCount());
        list.dragToEnd();
        settle();
        assertEquals(2, list.getChildCount());
        // The rice order was placed first yet appears at index 1, so the list shows the newer
        // order on top.
        View row = list.getChildAt(1);
        assertEquals(rice, text(row, R.id.tvOrderID));
        assertEquals("₹150", text(row, R.id.tvTotalAmount));
        assertEquals("Delivered", text(row, R.id.tvStatus));
        assertEquals("4", text(row, R.id.tvRatings));
        assertEquals(View.VISIBLE, row.findViewById(R.id.llHasReviewed).getVisibility());
        click(row);
        View summary = follow(orders, OrderSummaryActivity.class).getWindow().getDecorView();
        RecyclerView products = summary.findViewById(R.id.rvOrderSummary);
        assertEquals(1, products.getChildCount());
        assertEquals("Basmati Rice (1 kg)", text(products.getChildAt(0), R.id.tvProductTitle));
        // Subtotal ₹120 plus delivery ₹30 gives the ₹150 grand total, the same amount the list row
        // showed.
        assertEquals("₹120 ₹30 ₹150", text(summary, R.id.tvOrderSubTotalAmount) + " " + text(summary, R.id.tvOrderDeliveryCharges)
                + " " + text(summary, R.id.tvOrderGrandTotalAmount));
        assertEquals("Cash on Delivery", text(summary, R.id.tvPaymentMethodStatus));
        assertTrue(text(summary, R.id.tvDeliverToAddress).startsWith("12 Lake View, MG Road,"));
        // The time slot comes from the cartSlotId that order() set before placing the order.
        assertTrue(text(summary, R.id.tvDeliveryTimeSlot).endsWith("01:00 PM - 04:00 PM"));
        assertEquals(4f, ((RatingBar) summary.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals("Fresh and on time", text(summary, R.id.tvFeedbackRemarks));
    }

    @Test
    public void noOrdersOrNoOrderIdShowTheMessage() {
        loggedInCustomer();
        HomeActivity home = accountTab();
        click(home, R.id.llOrders);
        MyOrderActivity orders = follow(home, MyOrderActivity.class);
        assertEquals(View.VISIBLE, orders.noRecordLayout.getVisibility());
        assertEquals("You have not placed any orders yet", orders.messageText.getText().toString());
        // Launched with no OrderID extra, the summary must fall back to its error message instead
        // of loading.
        OrderSummaryActivity summary = launch(OrderSummaryActivity.class);
        assertEquals(View.VISIBLE, summary.noRecordLayout.getVisibility());
        assertEquals("Something went wrong while loading order summary. Please try again later!", summary.messageView.getText().toString());
    }

    @Test
    public void feedbackPopUpRatesSkipsOneAndSkipsAll() throws Exception {
        ShopServer.Customer me = loggedInCustomer();
        // These two items sit in the cart before the first order is placed, so that order holds
        // both variants, which is why the first row reads Toned Milk x 2 followed by Basmati Rice
        // x 1.
        server.addToCart(me.id, "205", 2);
        String[] ids = {order(me, "208", 1), order(me, "201", 4), order(me, "205", 4)};
        for (String id : ids) server.deliver(id);
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView rows = feedbackRows();
        assertEquals(3, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Toned Milk (500 ml) x 2\nBasmati Rice (1 kg) x 1", text(first, R.id.tvOrderDetailsString));
        // Submitting with no stars set must be refused with a toast and send nothing.
        click(first, R.id.tvSubmit);
        assertEquals("Please rate to proceed!", ShadowToast.getTextOfLatestToast());
        ((RatingBar) first.findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) first.findViewById(R.id.et_feedback_message)).setText("Fresh and on time");
        click(first, R.id.tvSubmit);
        ShopServer.Order rated = server.orders.get(ids[0]);
        // Rating, review and feedback state are checked together on the first order, since the
        // first row belongs to ids[0].
        assertEquals("submitted/4/Fresh and on time", rated.feedback + "/" + rated.rating + "/" + rated.review);
        SuccessMessageActivity thanks = follow(home, SuccessMessageActivity.class);
        assertEquals("Thank you for your feedback", thanks.messageText.getText().toString());
        click(thanks, R.id.btnContinue);
        home = follow(thanks, HomeActivity.class);
        rows = feedbackRows();
        // Once the rated order is gone, the pop-up shows only the two remaining orders, and row 0
        // is now ids[1].
        assertEquals(2, rows.getChildCount());
        click(rows.getChildAt(0), R.id.tvSkip);
        assertEquals("Feedback skipped", ShadowToast.getTextOfLatestToast());
        assertEquals("skipped", server.orders.get(ids[1]).feedback);
        // Leaving the home tab and coming back makes Home poll again, so feedbackRows can find the
        // pop-up showing once more.
        click(home, R.id.navigation_account);
        click(home, R.id.navigation_home);
        feedbackRows();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSkipAll));
        assertEquals("skipped", server.orders.get(ids[2]).feedback);
        // Skip all marks the last pending order and closes the pop-up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offersListOpensDetailsAndCopiesTheCode() {
        loggedInCustomer();
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.navigation_offers);
        RecyclerView list = home.findViewById(R.id.rvOffers);
        // The server offers two coupons; tapping the first opens its details as a bottom sheet
        // dialog.
        assertEquals(2, list.getChildCount());
        click(list.getChildAt(0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("WELCOME50", ((TextView) sheet.findViewById(R.id.tvOfferCouponCode)).getText().toString());
        assertEquals("Flat ₹50 off", ((TextView) sheet.findViewById(R.id.tvOfferTitle)).getText().toString());
        assertEquals("₹199", ((TextView) sheet.findViewById(R.id.tvCouponMinimumAmount)).getText().toString());
        // Copying must put exactly the coupon code on the system clipboard and reveal the copied
        // label.
        click(sheet.findViewById(R.id.tvTaptoCopy));
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WELCOME50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tvCopied).getVisibility());
        click(sheet.findViewById(R.id.ivCloseBottomSheet));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void offersResumedAfterPagingShowEachCouponOnce() {
        // No login here; offers load for a guest too, one per page, so the second coupon arrives
        // only through paging.
        server.settings.put("page_size", "1");
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        click(screen.get(), R.id.navigation_offers);
        RecyclerView list = screen.get().findViewById(R.id.rvOffers);
        list.dragToEnd();
        settle();
        assertEquals(2, list.getChildCount());
        // Pausing and resuming reloads the offers; the set below catches any coupon added a second
        // time on top of the paged rows.
        screen.pause().resume();
        settle();
        Set<String> codes = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) codes.add(text(list.getChildAt(i), R.id.tvOfferCouponCode));
        assertEquals(codes.size(), list.getChildCount());
    }

    @Test
    public void wishlistListsAndRemoves() throws Exception {
        ShopServer.Customer me = loggedInCustomer();
        // Each post to this endpoint adds one product to the wishlist here, giving two entries.
        post("wishlist/api-wishlist-add-remove", "cust_id", me.id, "pro_id", "101");
        post("wishlist/api-wishlist-add-remove", "cust_id", me.id, "pro_id", "106");
        HomeActivity home = accountTab();
        click(home, R.id.llWishlist);
        MyWishlistActivity wishlist = follow(home, MyWishlistActivity.class);
        RecyclerView list = wishlist.findViewById(R.id.rvWishlist);
        assertEquals(2, list.getChildCount());
        assertEquals("Basmati Rice (1 kg)", text(list.getChildAt(0), R.id.tvProductName));
        // Tapping the filled heart removes the item on the server and from the list, so the next
        // product moves up to row 0.
        click(list.getChildAt(0), R.id.iVHeartSelected);
        assertEquals(1, server.wishlist.size());
        assertEquals(1, list.getChildCount());
        assertEquals("Banana (6 pcs)", text(list.getChildAt(0), R.id.tvProductName));
    }

    @Test
    public void addressesListEditDeleteAndAdd() throws Exception {
        ShopServer.Customer me = loggedInCustomer();
        // Two addresses with different pincode ids; row 0 must carry the default marker.
        address(me, "Asha Rao", "1");
        address(me, "Ravi Rao", "2");
        HomeActivity home = accountTab();
        click(home, R.id.llAddress);
        // A controller is kept, built from the intent Home started, so the test can pause and
        // resume the screen later to make it reload.
        ActivityController<MyAddressActivity> screen = Robolectric.buildActivity(MyAddressActivity.class, next(home, MyAddressActivity.class)).setup();
        settle();
        RecyclerView list = screen.get().findViewById(R.id.rvMyAddresses);
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvDefault).getVisibility());
        click(list.getChildAt(1), R.id.btnEditAddress);
        EditAddressActivity edit = follow(screen.get(), EditAddressActivity.class);
        assertEquals("Ravi Rao", edit.nameField.getText().toString());
        assertEquals("560034", edit.pincodeText.getText().toString());
        // Only the name is changed; the list reload after resume must show the new name in the
        // same row.
        edit.nameField.setText("Ravi Kumar");
        click(edit, R.id.tvSaveAddress);
        assertEquals("Address updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        screen.pause().resume();
        settle();
        assertEquals("Ravi Kumar", text(list.getChildAt(1), R.id.tvAddressName));

        click(list.getChildAt(0), R.id.btDeleteAddress);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to remove this address?", ((TextView) confirm.findViewById(R.id.tvConfirmationMessage)).getText().toString());
        // The address is removed only after the confirmation dialog's go-ahead is tapped.
        click(confirm.findViewById(R.id.tvConfirmationGoAhead));
        assertEquals(1, server.addresses.size());
        assertEquals(1, list.getChildCount());
        assertEquals("Ravi Kumar", text(list.getChildAt(0), R.id.tvAddressName));

        click(screen.get(), R.id.ivAddAddress);
        AddAddressActivity add = follow(screen.get(), AddAddressActivity.class);
        // The add screen is told it was opened from the address list through the isFrom extra.
        assertEquals("3", add.getIntent().getStringExtra("isFrom"));
        add.nameInput.setText("Meera Rao");
        add.addressInput.setText("4 Hill Road");
        add.localityInput.setText("Koramangala");
        click(add, R.id.tvPincode);
        // The for-result intent is peeked before follow takes it, because receiveResult needs that
        // same request intent to route the picker's reply.
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        SelectPincodeActivity picker = follow(add, SelectPincodeActivity.class);
        click(((RecyclerView) picker.findViewById(R.id.rvPincodes)).getChildAt(1));
        // The picker's result is handed back to the add screen by hand, as if the picker had just
        // finished.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        add.townCityInput.setText("Bengaluru");
        add.stateInput.setText("Karnataka");
        add.mobileNumberInput.setText("9123456780");
        click(add, R.id.tvSaveAddress);
        assertTrue(add.isFinishing());
        screen.pause().resume();
        settle();
        assertEquals(2, list.getChildCount());
        // The new address is appended after the existing one once the list reloads.
        assertEquals("Meera Rao", text(list.getChildAt(1), R.id.tvAddressName));
    }

    @Test
    public void ordersAddressesAndWishlistComeBackAtPageOne() throws Exception {
        ShopServer.Customer me = loggedInCustomer();
        // The first order() call also adds the Asha Rao address, so with Ravi Rao there are two
        // addresses, two orders and two wishlist items, each spanning two pages at one per page.
        order(me, "208", 1);
        order(me, "201", 4);
        address(me, "Ravi Rao", "2");
        post("wishlist/api-wishlist-add-remove", "cust_id", me.id, "pro_id", "101");
        post("wishlist/api-wishlist-add-remove", "cust_id", me.id, "pro_id", "106");
        server.settings.put("page_size", "1");
        pagedListComesBackAtPageOne(MyOrderActivity.class, new Intent(context(), MyOrderActivity.class), R.id.rvMyOrders);
        pagedListComesBackAtPageOne(MyAddressActivity.class, new Intent(context(), MyAddressActivity.class), R.id.rvMyAddresses);
        pagedListComesBackAtPageOne(MyWishlistActivity.class, new Intent(context(), MyWishlistActivity.class), R.id.rvWishlist);
    }

    @Test
    public void anEmptyFirstPageEmptiesTheAddressList() throws Exception {
        address(loggedInCustomer(), "Asha Rao", "1");
        MyAddressActivity screen = launch(MyAddressActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvMyAddresses);
        assertEquals(1, list.getChildCount());
        // A successful reply carrying an empty address array must clear the row already shown, not
        // leave it in place.
        MyAddressActivity.handleResponse(screen, "{\"flag\":1,\"message\":\"Records found\",\"address\":[]}");
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void malformedRepliesHideTheLoaderAndSayServerError() throws Exception {
        ShopServer.Customer me = loggedInCustomer();
        // One delivered order makes the feedback pop-up appear, and it has to show before the
        // backend is broken.
        server.deliver(order(me, "208", 1));
        post("wishlist/api-wishlist-add-remove", "cust_id", me.id, "pro_id", "101");
        MyWishlistActivity wishlist = launch(MyWishlistActivity.class);
        HomeActivity home = launch(HomeActivity.class);
        feedbackRows();
        // Every screen below is opened or acted on after this point, so each must hide its loader
        // and report a server error.
        brokenBackend();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSkipAll));
        serverErrorShown(OrderFeedbackDialogFragment.loadingDialog);
        click(home, R.id.navigation_offers);
        serverErrorShown(((OffersFragment) home.fragment).loadingDialog);
        click(((RecyclerView) wishlist.findViewById(R.id.rvWishlist)).getChildAt(0), R.id.iVHeartSelected);
        serverErrorShown(wishlist.adapter.wishlistHelper);
        // The OrderID and AddressID extras make these screens send their load requests at all.
        serverErrorShown(launch(OrderSummaryActivity.class, new Intent(context(), OrderSummaryActivity.class).putExtra("OrderID", "1")).progressHelper);
        serverErrorShown(launch(MyAddressActivity.class).loader);
        serverErrorShown(launch(MyWishlistActivity.class).progressDialog);
        serverErrorShown(launch(EditAddressActivity.class, new Intent(context(), EditAddressActivity.class).putExtra("AddressID", "1")).progressDialog);
    }

    @Test
    public void profileShowsAndSavesNameAndEmail() {
        ShopServer.Customer me = loggedInCustomer();
        MyProfileActivity profile = profile();
        assertEquals("Asha Rao", profile.nameInput.getText().toString());
        assertEquals("asha@example.com", profile.emailInput.getText().toString());
        assertEquals("9876543210", profile.mobileInput.getText().toString());
        // The mobile field refuses edits with a toast.
        click(profile, R.id.et_mobile);
        assertEquals("Sorry,you can't change your mobile number!", ShadowToast.getTextOfLatestToast());
        profile.nameInput.setText("Asha Kumar");
        profile.emailInput.setText("asha.k@example.com");
        click(profile, R.id.tvSaveProfileDetails);
        SuccessMessageActivity done = follow(profile, SuccessMessageActivity.class);
        assertEquals("Profile updated successfully", done.messageText.getText().toString());
        assertEquals("Asha Kumar/asha.k@example.com", me.name + "/" + me.email);
        CustomerSession session = new CustomerSession(context());
        assertEquals(me.id, session.getCustomerId());
        // The saved name must also reach the stored customer session, under the same customer id.
        assertEquals("Asha Kumar", session.prefs.getString("customer_name", ""));
    }

    @Test
    public void profileTakesAnEmailWithAHyphenInItsDomain() {
        ShopServer.Customer me = loggedInCustomer();
        MyProfileActivity profile = profile();
        profile.emailInput.setText("asha@fresh-basket.example");
        click(profile, R.id.tvSaveProfileDetails);
        // The hyphenated domain must pass the screen's email check and be stored on the server.
        assertEquals("asha@fresh-basket.example", me.email);
    }

    @Test
    public void changedPasswordLogsIn() {
        ShopServer.Customer me = loggedInCustomer();
        MyProfileActivity profile = profile();
        click(profile, R.id.tvChangePassword);
        ChangePasswordActivity change = follow(profile, ChangePasswordActivity.class);
        passwords(change, "secret123", "fresh4567", "fresh4567");
        SuccessMessageActivity done = follow(change, SuccessMessageActivity.class);
        assertEquals("Password changed successfully", done.messageText.getText().toString());
        assertTrue(change.isFinishing());
        // After the change the old password must fail and the new one must log in.
        assertEquals("Invalid mobile number or password", login(me.mobile, "secret123"));
        login(me.mobile, "fresh4567");
        follow(login, SuccessMessageActivity.class);
    }

    @Test
    public void changePasswordRefusesAMismatchAndAWrongOldPassword() {
        ShopServer.Customer me = loggedInCustomer();
        String hash = me.passwordHash;
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        passwords(change, "secret123", "fresh4567", "fresh4568");
        // A mismatch is caught on the screen with a toast; the wrong old password is refused by
        // the server.
        assertEquals("Passwords does not matched!", ShadowToast.getTextOfLatestToast());
        passwords(change, "secret999", "fresh4567", "fresh4567");
        assertEquals(View.VISIBLE, change.noRecordLayout.getVisibility());
        assertEquals("Old password is wrong", change.messageView.getText().toString());
        // An unchanged hash shows that neither attempt stored a password.
        assertEquals(hash, me.passwordHash);
    }

    @Test
    public void offersRetryAfterNoConnectionLoadsTheList() {
        loggedInCustomer();
        // Offline, the offers tab shows the no-connection panel; Retry after going online must
        // load both offers.
        setOnline(false);
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.navigation_offers);
        View offers = home.findViewById(R.id.llOffers);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNoInternetConnection).getVisibility());
        setOnline(true);
        click(home, R.id.btnRetry);
        assertEquals(View.VISIBLE, offers.getVisibility());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rvOffers)).getChildCount());
    }

    @Test
    public void walletOpensAndGoesBackToTheAccountTab() {
        loggedInCustomer();
        HomeActivity home = accountTab();
        click(home, R.id.llWallet);
        MyWalletActivity wallet = follow(home, MyWalletActivity.class);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.llComingSoon).getVisibility());
        click(wallet, R.id.ivBack);
        HomeActivity back = follow(wallet, HomeActivity.class);
        // Back from the wallet reopens Home with status "2", which lands on the account tab, where
        // llWallet is found.
        assertEquals("2", back.getIntent().getStringExtra("status"));
        assertNotNull(back.findViewById(R.id.llWallet));
    }

    @Test
    public void shareOffersTheLinkAndRateOpensTheStoreOrItsWebPage() {
        loggedInCustomer();
        HomeActivity home = accountTab();
        // The web address of the store page, used by the share text and as the fallback for
        // rating.
        String web = "https://play.google.com/store/apps/details?id=" + context().getPackageName();
        click(home, R.id.llShare);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" app using this link " + web));
        click(home, R.id.llRate);
        // With no checking of activities, the market link is started directly.
        assertEquals("market://details?id=" + context().getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Now only the browser entry resolves; the market intent finds no handler, so rating must
        // fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.llRate);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    // ---------------------------------------------------------------- helpers

    /** The profile screen, opened from the Account tab. */
    MyProfileActivity profile() {
        HomeActivity home = accountTab();
        click(home, R.id.llProfile);
        return follow(home, MyProfileActivity.class);
    }

    static void passwords(ChangePasswordActivity change, String old, String fresh, String confirm) {
        change.oldPasswordField.setText(old);
        change.newPasswordField.setText(fresh);
        change.confirmPasswordField.setText(confirm);
        click(change, R.id.tvSubmit);
    }

    /**
     * The last LoginActivity opened by login(), kept so a test can follow the screen it starts.
     */
    LoginActivity login;

    /** Logs in through LoginActivity; the toast it leaves (null if none). */
    String login(String mobile, String password) {
        // Clearing the toasts means an earlier toast is never returned as this login's result.
        ShadowToast.reset();
        login = launch(LoginActivity.class);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.ChkAgreeTermsCondition)).setChecked(true);
        click(login, R.id.tvLogin);
        return ShadowToast.getTextOfLatestToast();
    }

    /** An address added through the backend's add-address request. */
    void address(ShopServer.Customer me, String name, String pincodeId) throws Exception {
        post("address/api-add-address", "cust_id", me.id, "name", name, "address", "12 Lake View", "locality", "MG Road",
                "pincode_id", pincodeId, "mobile_number", me.mobile);
    }

    /** The intent of the screen started last, checked to be the expected one. */

    /** Lets the feedback poll run on Home and returns the rows of the pop-up it shows. */
    static RecyclerView feedbackRows() {
        // Idling two seconds of main-looper time lets the scheduled feedback poll run before the
        // dialog is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.rvFeedback);
    }

    /** A placed cash-on-delivery order of one variant, made through the backend's own requests. */
    String order(ShopServer.Customer me, String atrId, int qty) throws Exception {
        server.addToCart(me.id, atrId, qty);
        // Placing an order needs an address, so one is added the first time only.
        if (server.addresses.isEmpty()) address(me, "Asha Rao", "1");
        // The slot id is tomorrow by the server's clock, written as eight digits, followed by -3.
        me.cartSlotId = LocalDate.now(server.clock).plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "-3";
        return post("order/api-place-order", "cust_id", me.id, "payment_method", "cod").getString("order_id");
    }

    /** One POST to the backend, as the app sends it; the reply. */
    JSONObject post(String endpoint, String... pairs) throws Exception {
        // Endpoints map to /admin/api/<endpoint>.php on the test server's base address.
        HttpURLConnection http = (HttpURLConnection) new URL(server.base() + "/admin/api/" + endpoint + ".php").openConnection();
        // Turning on output makes the connection send a body, which HttpURLConnection sends as a
        // POST.
        http.setDoOutput(true);
        StringBuilder form = new StringBuilder();
        // Pairs alternate key and value, and only values are URL-encoded;
        // ("cust_id","7","status","1") gives cust_id=7&status=1, and "Fresh and on time" becomes
        // Fresh+and+on+time.
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // The whole reply is parsed as one JSON object; a body that is not JSON throws here and
        // fails the test.
        return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static void click(View in, int id) {
        // Finds the child by id inside the given view, so a click goes to the right row when many
        // rows share ids.
        click(in.findViewById(id));
    }
}
