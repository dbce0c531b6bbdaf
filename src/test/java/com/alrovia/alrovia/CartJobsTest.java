/*
 * Drives the cart and checkout screens against the in-process test backend. The screens covered
 * are the lines and bill, adding and choosing addresses, the time-slot picker, coupons, the check
 * before placing an order, and the screens after it. Tests seed `server` directly with cart lines,
 * addresses, settings and the customer's cart fields, then check both the screens and those same
 * backend objects. The cart is kept as one live instance through `cartScreen`, so a test can
 * return to it after a child screen with `backToCart`. Results from started-for-result screens are
 * handed back by hand with `returnResult`.
 */
package com.alrovia.alrovia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.Activity.AddAddressActivity;
import com.alrovia.alrovia.Activity.HomeActivity;
import com.alrovia.alrovia.Activity.MyCartActivity;
import com.alrovia.alrovia.Activity.MyOrderActivity;
import com.alrovia.alrovia.Activity.OrderPlacedSuccessfullyActivity;
import com.alrovia.alrovia.Activity.ProductNotAvailableToPlaceOrderActivity;
import com.alrovia.alrovia.Activity.SelectAddressActivity;
import com.alrovia.alrovia.Activity.SelectOfferCouponApplyPromoCodeActivity;
import com.alrovia.alrovia.Activity.SelectPincodeActivity;
import com.alrovia.alrovia.Activity.SelectTimeSlotActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12–18: the cart, its address, slot and coupon, placing the order and after. */
public class CartJobsTest extends JobTestBase {

    /**
     * Set only by `openCart`. Tests that call `backToCart` must have opened the cart with
     * `openCart`, not `launch`, or this is null.
     */
    ActivityController<MyCartActivity> cartScreen;

    MyCartActivity openCart() {
        // setup() runs the cart's create, start and resume; settle() then lets its first load
        // finish.
        cartScreen = Robolectric.buildActivity(MyCartActivity.class).setup();
        settle();
        return cartScreen.get();
    }

    /** The screen on top finished: the cart comes to the front again. */
    void backToCart() {
        // Gives the same cart instance the pause and resume it would get when the screen above it
        // finishes. The second settle() lets any work those calls start finish before the test
        // reads the views.
        cartScreen.pause().resume();
        settle();
    }

    /** Hands what a started-for-result screen set, as it finished, back to the screen that started it. */
    static void returnResult(Activity to, Activity from) {
        // The screen must already have finished. Robolectric does not deliver results by itself,
        // so the result is passed on here.
        assertTrue(from.isFinishing());
        // Returns the screen's starting intent, result code and result intent to the caller's
        // result handling.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    ShopServer.Address address(ShopServer.Customer c, String name, String pincodeId, boolean isDefault) {
        ShopServer.Address a = new ShopServer.Address();
        // The id comes from the current count, so successive calls give "A0", "A1" and so on. It
        // stays unique only while no address is removed from the map.
        a.id = "A" + server.addresses.size();
        // The locality is left empty and the mobile is the customer's own. Only the name, pincode
        // id and default flag vary between tests.
        a.custId = c.id; a.name = name; a.address = "12 Lake Road"; a.locality = ""; a.pincodeId = pincodeId;
        a.city = "Bengaluru"; a.state = "Karnataka"; a.mobile = c.mobile; a.isDefault = isDefault;
        server.addresses.put(a.id, a);
        return a;
    }

    /**
     * The address that `readyToOrder` creates; `proceedBlockedShowsWhy` changes its pincode to
     * test delivery areas.
     */
    ShopServer.Address home;

    /** The backend's time set to 08:00 today, so that the day's later slots are open. */
    void eightInTheMorning() {
        // A fixed clock at today's 08:00 in the system zone, so slot and opening-hour checks give
        // the same answer whenever the test runs.
        server.clock = Clock.fixed(LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
    }

    /** The id of the n-th delivery window, days from today. */
    static String slot(int days, int n) {
        // The date is written as yyyyMMdd, then "-" and n; tomorrow's third window, for example,
        // is that date followed by "-3".
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + n;
    }

    /** A customer at 08:00 today with a cart, a served address and a slot of today: ready to order. */
    ShopServer.Customer readyToOrder(String... atrIds) {
        eightInTheMorning();
        ShopServer.Customer c = loggedInCustomer();
        // One of each listed item.
        for (String atr : atrIds) server.addToCart(c.id, atr, 1);
        home = address(c, "Home", "1", true);
        // Today's second window, which the backend's 08:00 clock still counts as open.
        c.cartSlotId = slot(0, 2);
        return c;
    }

    static String dialogText(int id) {
        // Reads from the latest dialog's window, since dialog views are not in the activity's
        // tree.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    static View row(Activity activity, int list, int i) {
        // getChildAt counts only rows laid out on screen, so i must be a visible row.
        return ((RecyclerView) activity.findViewById(list)).getChildAt(i);
    }

    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tvConfirmationGoAhead));
    }

    /** Job 12: lines, bill rows and totals; + / − / remove; the empty cart and "Shop more". */
    @Test
    public void cartLinesBillAndQuantities() {
        ShopServer.Customer c = loggedInCustomer();
        // The returned lines are the backend's own objects, so later asserts on `qty` see what the
        // cart's buttons changed.
        ShopServer.CartLine banana = server.addToCart(c.id, "201", 2);
        ShopServer.CartLine tomato = server.addToCart(c.id, "203", 1);
        MyCartActivity cart = launch(MyCartActivity.class);

        assertEquals("Banana (6 pcs)", text(row(cart, R.id.rvConfirmOrder, 0), R.id.tvProductTitle));
        assertEquals("2", text(row(cart, R.id.rvConfirmOrder, 0), R.id.tvconfirmOrderQuantityCount));
        RecyclerView bill = cart.findViewById(R.id.rvCartBillDetails);
        // Four bill rows; the last is the total, which the test compares as displayed text.
        assertEquals(4, bill.getChildCount());
        assertEquals("₹128", text(bill.getChildAt(3), R.id.tvValue));

        click(row(cart, R.id.rvConfirmOrder, 0).findViewById(R.id.btnPlus));
        // The plus button changed the backend line; this is checked before the row's label.
        assertEquals(3, banana.qty);
        assertEquals("3", text(row(cart, R.id.rvConfirmOrder, 0), R.id.tvconfirmOrderQuantityCount));
        click(row(cart, R.id.rvConfirmOrder, 0).findViewById(R.id.btnMinus));
        assertEquals("2", text(row(cart, R.id.rvConfirmOrder, 0), R.id.tvconfirmOrderQuantityCount));

        // Minus on a line at quantity 1 asks for confirmation and then removes the line rather
        // than going to zero.
        click(row(cart, R.id.rvConfirmOrder, 1).findViewById(R.id.btnMinus));
        confirm();
        assertEquals(false, server.cartLines.containsKey(tomato.id));
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.rvConfirmOrder)).getChildCount());

        click(row(cart, R.id.rvConfirmOrder, 0).findViewById(R.id.iVRemoveFromCart));
        confirm();
        // Removing the last line switches the cart to its empty layout.
        assertEquals(View.VISIBLE, cart.emptyCartLayout.getVisibility());
        assertEquals("Your cart is empty", cart.messageTextView.getText().toString());
        click(cart, R.id.btnShopMore);
        follow(cart, HomeActivity.class);
    }

    /** Job 13: a new address from the cart, its pincode picked from the list; the cart shows it on return. */
    @Test
    public void addAddressFromCart() {
        ShopServer.Customer c = loggedInCustomer();
        server.addToCart(c.id, "203", 1);
        MyCartActivity cart = openCart();
        // This customer has no address, so the cart shows the no-address layout and its add
        // button.
        assertEquals(View.VISIBLE, cart.noAddressLayout.getVisibility());

        click(cart, R.id.btnNoAddressAddAddress);
        AddAddressActivity add = follow(cart, AddAddressActivity.class);
        type(add, R.id.et_name, "Asha Rao");
        type(add, R.id.et_address, "4 Temple Street");
        type(add, R.id.et_locality, "Koramangala");
        type(add, R.id.et_city, "Bengaluru");
        type(add, R.id.et_state, "Karnataka");
        type(add, R.id.et_mobile, "9876543210");
        click(add, R.id.tvPincode);
        SelectPincodeActivity pincodes = follow(add, SelectPincodeActivity.class);
        // The second row is picked. It is shown as "code - area", and its pincode id turns out to
        // be "2".
        assertEquals("560034 - Koramangala", text(row(pincodes, R.id.rvPincodes, 1), R.id.tvPincodesName));
        click(row(pincodes, R.id.rvPincodes, 1));
        returnResult(add, pincodes);
        // The field shows only the code from the picked row.
        assertEquals("560034", add.pincodeText.getText().toString());
        click(add, R.id.tvSaveAddress);
        assertTrue(add.isFinishing());

        backToCart();
        // Saving from the cart made the new address the cart's address, so it is found through
        // `cartAddressId`.
        ShopServer.Address saved = server.addresses.get(c.cartAddressId);
        assertEquals("2", saved.pincodeId);
        assertEquals(View.VISIBLE, cart.deliveryAddressLayout.getVisibility());
        assertEquals("Asha Rao", cart.addressNameTextView.getText().toString());
        assertTrue(cart.addressTextView.getText().toString().contains("4 Temple Street, Koramangala"));
    }

    /** Job 14: another of the customer's addresses chosen for delivery. */
    @Test
    public void selectDeliveryAddress() {
        ShopServer.Customer c = loggedInCustomer();
        server.addToCart(c.id, "203", 1);
        address(c, "Home", "1", true);
        ShopServer.Address office = address(c, "Office", "2", false);
        MyCartActivity cart = openCart();
        // With two addresses, the default one is shown first.
        assertEquals("Home", cart.addressNameTextView.getText().toString());

        click(cart, R.id.btnSelectAddress);
        SelectAddressActivity pick = follow(cart, SelectAddressActivity.class);
        assertEquals("Office", text(row(pick, R.id.rvAddress, 1), R.id.tvAddressName));
        click(row(pick, R.id.rvAddress, 1));
        // The row click only marks a choice; the deliver button returns it.
        click(pick, R.id.btnDeliverToThisAddressSelected);
        returnResult(cart, pick);
        assertEquals(office.id, c.cartAddressId);
        assertEquals("Office", cart.addressNameTextView.getText().toString());
    }

    /** Back on the address picker after paging, each address is listed once. */
    @Test
    public void backOnAPagedAddressListEachAddressShowsOnce() {
        ShopServer.Customer c = loggedInCustomer();
        address(c, "Home", "1", true);
        address(c, "Office", "2", false);
        // One address per page, so the two addresses span two pages.
        server.settings.put("page_size", "1");
        pagedListComesBackAtPageOne(SelectAddressActivity.class, new Intent(context(), SelectAddressActivity.class), R.id.rvAddress);
    }

    /** Job 15: a slot picked on the second date's tab, removed, and offered again when the picker reopens. */
    @Test
    public void chooseAndRemoveTimeSlot() {
        eightInTheMorning();
        ShopServer.Customer c = loggedInCustomer();
        server.addToCart(c.id, "203", 1);
        address(c, "Home", "1", true);
        String chosen = slot(1, 3);
        MyCartActivity cart = openCart();

        click(cart, R.id.llTimeSlotNotSelected);
        SelectTimeSlotActivity picker = follow(cart, SelectTimeSlotActivity.class);
        // The second tab is tomorrow.
        click(picker.dateTabs.getTabAt(1).view);
        // The pager's first attached child is read as the page of the selected tab.
        RecyclerView times = picker.viewPager.getChildAt(0).findViewById(R.id.rvTimeSlotTimeRecyclerView);
        // The third row is window 3, matching `chosen`, and its label comes from the backend's
        // slot.
        assertEquals(server.slot(chosen).label(), text(times.getChildAt(2), R.id.tvTitle));
        click(times.getChildAt(2).findViewById(R.id.cvTimeSlotTime));
        click(picker, R.id.btnSelectTimeSlotSelected);
        // Selecting saves the slot to the cart on the backend before the picker closes.
        assertEquals(chosen, c.cartSlotId);
        assertTrue(picker.isFinishing());
        backToCart();
        assertEquals(View.VISIBLE, cart.timeSlotSelectedLayout.getVisibility());
        assertTrue(cart.timeSlotMessageTextView.getText().toString().contains(server.slot(chosen).label()));

        click(cart, R.id.iVRemoveTimeSlot);
        assertEquals("", c.cartSlotId);
        assertEquals(View.VISIBLE, cart.timeSlotNotSelectedLayout.getVisibility());
        click(cart, R.id.llTimeSlotNotSelected);
        picker = follow(cart, SelectTimeSlotActivity.class);
        click(picker.dateTabs.getTabAt(1).view);
        times = picker.viewPager.getChildAt(0).findViewById(R.id.rvTimeSlotTimeRecyclerView);
        // Reopened after the removal, the picker still marks the earlier choice. Selecting again
        // restores it even though the cart's slot was cleared.
        assertEquals(View.VISIBLE, times.getChildAt(2).findViewById(R.id.rbSelected).getVisibility());
        click(picker, R.id.btnSelectTimeSlotSelected);
        assertEquals(chosen, c.cartSlotId);
    }

    /** A date without slots offers none, not the slots of the date before it. */
    @Test
    public void aDateWithoutSlotsGetsNoneOfTheDayBefore() {
        // No slot days from the backend, so only the hand-made reply below fills the picker.
        server.settings.put("slot_days", "0");
        SelectTimeSlotActivity picker = launch(SelectTimeSlotActivity.class);
        // The reply is fed straight to the handler. The first date has one window and the second
        // has an empty "slotstime". The second date must end up with an empty list, not the first
        // date's window.
        SelectTimeSlotActivity.handleTimeSlotResponse(picker, "{\"flag\":1,\"slotdates\":[{\"date\":\"1\",\"is_default\":\"1\","
                + "\"slotstime\":[{\"timeslot_time_id\":\"1-1\",\"timeslot\":\"07:00 AM - 10:00 AM\"}]},{\"date\":\"2\",\"slotstime\":[]}]}");
        settle();
        assertEquals(1, picker.dateSlots.get(0).slots.size());
        assertTrue(picker.dateSlots.get(1).slots.isEmpty());
    }

    /** Job 16: a listed coupon applied and removed; a typed code below its minimum amount refused. */
    @Test
    public void applyAndRemoveCoupon() {
        ShopServer.Customer c = loggedInCustomer();
        // Two of item "208" give a total of ₹270.
        server.addToCart(c.id, "208", 2);
        MyCartActivity cart = openCart();
        RecyclerView bill = cart.findViewById(R.id.rvCartBillDetails);
        assertEquals("₹270", text(bill.getChildAt(bill.getChildCount() - 1), R.id.tvValue));

        click(cart, R.id.llCouponCodeNotApplied);
        SelectOfferCouponApplyPromoCodeActivity picker = follow(cart, SelectOfferCouponApplyPromoCodeActivity.class);
        assertEquals("WELCOME50", text(row(picker, R.id.rvOfferCoupons, 0), R.id.tvOfferCouponCode));
        click(row(picker, R.id.rvOfferCoupons, 0).findViewById(R.id.tvApply));
        returnResult(cart, picker);
        Dialog success = ShadowDialog.getLatestDialog();
        // The success dialog shows the discount, and the total drops by it: 270 − 50 = 220.
        assertEquals("₹50", dialogText(R.id.tvCouponAppliedSuccessAmount));
        click(success.findViewById(R.id.tvCouponAppliedSuccessOkGotIt));
        assertEquals("1", c.cartCouponId);
        assertEquals("WELCOME50", cart.couponCodeTextView.getText().toString());
        assertEquals("₹220", text(bill.getChildAt(bill.getChildCount() - 1), R.id.tvValue));

        click(cart, R.id.iVRemoveCouponCode);
        assertEquals("", c.cartCouponId);
        assertEquals(View.VISIBLE, cart.couponCodeNotAppliedLayout.getVisibility());

        click(cart, R.id.llCouponCodeNotApplied);
        picker = follow(cart, SelectOfferCouponApplyPromoCodeActivity.class);
        type(picker, R.id.et_promo_code, "SAVE10");
        click(picker, R.id.tvApplyPromoCode);
        returnResult(cart, picker);
        Dialog fail = ShadowDialog.getLatestDialog();
        // The typed code comes back refused; the dialog's message names a minimum the cart does
        // not reach. No coupon is stored.
        assertTrue(dialogText(R.id.tvCouponAppliedFailMessage).contains("minimum"));
        click(fail.findViewById(R.id.tvCouponAppliedFailOkGotIt));
        assertEquals("", c.cartCouponId);
    }

    /** Apply stays on while the promo code field still holds text. */
    @Test
    public void deletingPartOfAPromoCodeKeepsApplyOn() {
        SelectOfferCouponApplyPromoCodeActivity picker = launch(SelectOfferCouponApplyPromoCodeActivity.class);
        type(picker, R.id.et_promo_code, "SAVE10");
        // Deleting the last character leaves "SAVE1". Apply must stay shown while any text
        // remains, and only clearing the field shows the empty state.
        picker.promoCodeInput.getText().delete(5, 6);
        assertEquals(View.VISIBLE, picker.nonEmptyInputView.getVisibility());
        assertEquals(View.GONE, picker.emptyInputView.getVisibility());
        picker.promoCodeInput.getText().clear();
        assertEquals(View.VISIBLE, picker.emptyInputView.getVisibility());
    }

    /** Job 17: proceed; unavailable items removed on their own screen; then the order placed, cash on delivery. */
    @Test
    public void proceedAndPlaceOrder() {
        // Of the three items, one is reported unavailable at checkout; its row shows spinach.
        ShopServer.Customer c = readyToOrder("208", "203", "204");
        MyCartActivity cart = openCart();
        assertEquals(View.VISIBLE, cart.proceedToPaySelectedButton.getVisibility());

        click(cart, R.id.btnProceedToPaySelected);
        ProductNotAvailableToPlaceOrderActivity unavailable = follow(cart, ProductNotAvailableToPlaceOrderActivity.class);
        assertEquals(1, ((RecyclerView) unavailable.findViewById(R.id.rVProductsNotAvailable)).getChildCount());
        assertEquals("Spinach (1 bunch)", text(row(unavailable, R.id.rVProductsNotAvailable, 0), R.id.tvProductName));
        // Remove drops the unavailable items and closes that screen. The cart then shows the two
        // that remain.
        click(unavailable, R.id.tvRemoveItems);
        assertTrue(unavailable.isFinishing());
        backToCart();
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.rvConfirmOrder)).getChildCount());

        click(cart, R.id.btnProceedToPaySelected);
        // With nothing blocking, proceeding asks for confirmation, and the go-ahead places the
        // order.
        confirm();
        OrderPlacedSuccessfullyActivity placed = follow(cart, OrderPlacedSuccessfullyActivity.class);
        // Only one order exists, so the first value is the one just placed.
        ShopServer.Order order = server.orders.values().iterator().next();
        assertEquals("Your order #" + order.id + " has been placed successfully", placed.messageText.getText().toString());
        assertEquals("Cash on Delivery", order.payment);
        assertEquals(2, order.lines.size());
        // Placing the order empties the backend cart.
        assertTrue(server.cartLines.isEmpty());
    }

    /** A reply that is not JSON (an error page) hides the request's loader and says so. */
    @Test
    public void malformedRepliesHideTheLoaderAndSayServerError() throws IOException {
        readyToOrder("208");
        MyCartActivity cart = openCart();
        click(cart, R.id.btnProceedToPaySelected);
        // Broken only after the check-cart request succeeded, so the failure falls on the
        // place-order request behind the confirm dialog.
        brokenBackend();
        confirm();
        serverErrorShown(cart.placeOrderLoader);
        // Each following action makes one more request, and each is expected to hide its own
        // loader field.
        click(row(cart, R.id.rvConfirmOrder, 0).findViewById(R.id.iVRemoveFromCart));
        confirm();
        serverErrorShown(cart.cartItemAdapter.loader);
        click(cart, R.id.btnProceedToPaySelected);
        serverErrorShown(cart.checkCartLoader);
        ProductNotAvailableToPlaceOrderActivity unavailable = launch(ProductNotAvailableToPlaceOrderActivity.class);
        click(unavailable, R.id.tvRemoveItems);
        serverErrorShown(unavailable.loader);
        serverErrorShown(launch(SelectAddressActivity.class).progressHelper);
        serverErrorShown(launch(SelectPincodeActivity.class).loader);
        serverErrorShown(launch(SelectOfferCouponApplyPromoCodeActivity.class).loader);
    }

    /** Job 17's blockers: each check-cart refusal shows its dialog; the coupon and slot ones offer removal. */
    @Test
    public void proceedBlockedShowsWhy() {
        ShopServer.Customer c = readyToOrder("203");
        MyCartActivity cart = openCart();

        // Opening at 09:00 against the 08:00 clock makes the shop closed. Each blocker is set,
        // checked and undone before the next, so only one refusal applies at a time.
        server.settings.put("open_from", "09:00");
        click(cart, R.id.btnProceedToPaySelected);
        Dialog closed = ShadowDialog.getLatestDialog();
        assertEquals("09:00 AM", dialogText(R.id.tvTime));
        click(closed.findViewById(R.id.iVClose));
        assertTrue(!closed.isShowing());
        server.settings.put("open_from", "00:00");

        // Pincode id "3" is outside the delivery area; the dialog names its code.
        home.pincodeId = "3";
        click(cart, R.id.btnProceedToPaySelected);
        assertTrue(dialogText(R.id.tvCurrentlyClosedAtLocationMessage).contains("560100"));
        home.pincodeId = "1";

        // Coupon id "3" is refused; its dialog offers removal, which clears the cart's coupon.
        c.cartCouponId = "3";
        click(cart, R.id.btnProceedToPaySelected);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals("Coupon OLD20 cannot be applied", dialogText(R.id.tvInvalidCouponTitle));
        click(coupon.findViewById(R.id.tvInvalidCouponRemoveCoupon));
        assertEquals("", c.cartCouponId);

        // Twenty bookings on the cart's slot fill it; removing it from the dialog clears the slot
        // and shows the not-selected layout.
        server.slotBookings.put(c.cartSlotId, 20);
        click(cart, R.id.btnProceedToPaySelected);
        Dialog slotDialog = ShadowDialog.getLatestDialog();
        assertEquals("Delivery slot not available", dialogText(R.id.tvInvalidTimeSlotTitle));
        click(slotDialog.findViewById(R.id.tvRemoveTimeSlot));
        assertTrue(!slotDialog.isShowing());
        assertEquals("", c.cartSlotId);
        assertEquals(View.VISIBLE, cart.timeSlotNotSelectedLayout.getVisibility());

        // A valid slot again, so the last blocker left is the order minimum, which this single
        // item does not reach.
        c.cartSlotId = slot(0, 3);
        click(cart, R.id.btnProceedToPaySelected);
        assertEquals("Minimum order ₹100", dialogText(R.id.tvTitle));
        assertTrue(server.orders.isEmpty());
    }

    /** Job 18: after ordering, "View order" opens My orders and "Shop more" goes Home. */
    @Test
    public void afterOrderingViewOrdersOrShopMore() {
        loggedInCustomer();
        Intent intent = new Intent(context(), OrderPlacedSuccessfullyActivity.class).putExtra("Message", "Your order #1001 has been placed successfully");
        OrderPlacedSuccessfullyActivity placed = launch(OrderPlacedSuccessfullyActivity.class, intent);
        click(placed, R.id.btnViewOrder);
        MyOrderActivity orders = follow(placed, MyOrderActivity.class);
        // My orders opens with status "1".
        assertEquals("1", orders.status);
        // The success screen is still usable after starting My orders, so its Shop more button is
        // also checked.
        click(placed, R.id.btnShopMore);
        follow(placed, HomeActivity.class);
    }

    /** The backend's refusals and outages reach the cart: a quantity past the limit, then no server. */
    @Test
    public void cartRefusalsAndOutages() {
        ShopServer.Customer c = loggedInCustomer();
        // Two of item "209" is already its limit, so plus is refused and the quantity is unchanged
        // on both the backend and the screen.
        ShopServer.CartLine rice = server.addToCart(c.id, "209", 2);
        MyCartActivity cart = openCart();
        click(row(cart, R.id.rvConfirmOrder, 0).findViewById(R.id.btnPlus));
        assertEquals("You can buy at most 2 of this item", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rice.qty);
        assertEquals("2", text(row(cart, R.id.rvConfirmOrder, 0), R.id.tvconfirmOrderQuantityCount));

        // With the backend stopped, minus fails with a toast. The cart then shows its offline
        // layout on return, and Retry starts a new cart.
        server.stop();
        click(row(cart, R.id.rvConfirmOrder, 0).findViewById(R.id.btnMinus));
        assertEquals("Network Error!", ShadowToast.getTextOfLatestToast());
        backToCart();
        assertEquals(View.VISIBLE, cart.noInternetLayout.getVisibility());
        assertEquals(View.GONE, cart.confirmOrderLayout.getVisibility());
        click(cart, R.id.btnRetry);
        follow(cart, MyCartActivity.class);
    }

    /** Address rules: no pincode, no save; an address where delivery is not available cannot be chosen. */
    @Test
    public void addressRules() {
        ShopServer.Customer c = loggedInCustomer();
        server.addToCart(c.id, "203", 1);
        address(c, "Home", "1", true);
        address(c, "Far", "3", false);
        MyCartActivity cart = openCart();

        click(cart, R.id.btnAddAddress);
        AddAddressActivity add = follow(cart, AddAddressActivity.class);
        type(add, R.id.et_name, "Asha Rao");
        type(add, R.id.et_address, "4 Temple Street");
        type(add, R.id.et_locality, "Koramangala");
        // Saving without a pincode is refused with a toast, and no address is added beyond the two
        // seeded ones.
        click(add, R.id.tvSaveAddress);
        assertEquals("Please select pincode", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.addresses.size());

        click(cart, R.id.btnSelectAddress);
        SelectAddressActivity pick = follow(cart, SelectAddressActivity.class);
        assertEquals(View.VISIBLE, pick.deliverSelectedButton.getVisibility());
        // The address with pincode id "3" is marked as not deliverable.
        View far = row(pick, R.id.rvAddress, 1);
        assertEquals(View.VISIBLE, far.findViewById(R.id.tvDeliveryNotAvailable).getVisibility());
        // Choosing it hides the deliver button and shows its not-selected form, so it cannot be
        // chosen for delivery.
        click(far);
        assertEquals(View.GONE, pick.deliverSelectedButton.getVisibility());
        assertEquals(View.VISIBLE, pick.deliverNotSelectedButton.getVisibility());
    }
}
