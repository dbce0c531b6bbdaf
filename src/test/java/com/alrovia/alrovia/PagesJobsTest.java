/*
 * Drives the Account tab's help pages against the in-process backend: FAQ categories and their
 * questions, About us with its privacy policy and terms, and Contact us. Each test changes the
 * server's settings, contact or page data before launching, so the screen's first request picks up
 * the change. Screens are reached by clicking through from Home, where follow checks the intent
 * each click started, or launched directly with the extras the screen reads. Besides normal
 * content, the tests cover paging, empty data, offline retry, a malformed backend and devices
 * lacking the app a link needs.
 */
package com.alrovia.alrovia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrovia.alrovia.Activity.AboutUsActivity;
import com.alrovia.alrovia.Activity.ContactUsActivity;
import com.alrovia.alrovia.Activity.FAQActivity;
import com.alrovia.alrovia.Activity.FAQCategoryActivity;
import com.alrovia.alrovia.Activity.HomeActivity;
import com.alrovia.alrovia.Activity.PrivacyPolicyActivity;
import com.alrovia.alrovia.Activity.TermsConditionActivity;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27–29 from the Account tab: FAQ, About us with privacy policy and terms, Contact us. */
public class PagesJobsTest extends JobTestBase {

    @Test
    public void faqCategoriesOpenPagedQuestionsThatExpand() {
        // A page size of 1 makes each list show one row until scrolled, so paging can be seen with
        // two items.
        server.settings.put("page_size", "1");
        loggedInCustomer();
        HomeActivity home = accountTab();
        click(home, R.id.llCustomerSupport);
        FAQCategoryActivity categories = follow(home, FAQCategoryActivity.class);
        RecyclerView grid = categories.findViewById(R.id.rvFaqCategory);
        // One category on the first page; dragging to the end fetches page two, giving two rows,
        // the second being Payments.
        assertEquals(1, grid.getChildCount());
        grid.dragToEnd();
        settle();
        assertEquals(2, grid.getChildCount());
        assertEquals("Payments", text(grid.getChildAt(1), R.id.tvFAQCategoryName));

        // The first row is the Orders category; its name must arrive as the question screen's
        // title.
        click(grid.getChildAt(0));
        FAQActivity faqs = follow(categories, FAQActivity.class);
        assertEquals("Orders", faqs.marqueeTitle.getText().toString());
        RecyclerView list = faqs.findViewById(R.id.rvCategoryWiseFAQs);
        assertEquals(1, list.getChildCount());
        list.dragToEnd();
        settle();
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Can I change the delivery slot?", text(row, R.id.tvTitle));
        // Tapping the card expands the answer; the up arrow collapses it again to GONE.
        click(row.findViewById(R.id.cvFAQs));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvDescription).getVisibility());
        assertEquals("Yes, before you place the order, from the cart.", text(row, R.id.tvDescription));
        click(row.findViewById(R.id.iVUp));
        assertEquals(View.GONE, row.findViewById(R.id.tvDescription).getVisibility());
    }

    @Test
    public void faqPagesComeBackAtPageOne() {
        server.settings.put("page_size", "1");
        // The question list is opened with a category id extra only, as the page reset does not
        // depend on the title extra.
        pagedListComesBackAtPageOne(FAQCategoryActivity.class, new Intent(context(), FAQCategoryActivity.class), R.id.rvFaqCategory);
        pagedListComesBackAtPageOne(FAQActivity.class, new Intent(context(), FAQActivity.class).putExtra("FAQCategoryID", "1"), R.id.rvCategoryWiseFAQs);
    }

    @Test
    public void aboutUsLeadsToPrivacyPolicyAndTerms() {
        loggedInCustomer();
        HomeActivity home = accountTab();
        click(home, R.id.llAbout);
        AboutUsActivity about = follow(home, AboutUsActivity.class);
        // Trimmed because only the text content, not surrounding whitespace, is checked.
        assertEquals("Fresh Basket brings fruits, vegetables, dairy and daily staples from local farms and trusted brands to your door.",
                about.aboutUsText.getText().toString().trim());
        assertEquals("Fresh Basket © 2025", about.footerText.getText().toString().trim());

        // Both links are clicked on the same About screen, each started intent taken off in turn
        // by follow.
        click(about, R.id.tvPrivacyPolicy);
        PrivacyPolicyActivity privacy = follow(about, PrivacyPolicyActivity.class);
        assertEquals(View.VISIBLE, privacy.privacyPolicyLayout.getVisibility());
        assertEquals("We keep your name, mobile number, email and addresses only to deliver your orders. We never sell them.",
                privacy.privacyPolicyView.getText().toString().trim());

        click(about, R.id.tvTermsCondition);
        TermsConditionActivity terms = follow(about, TermsConditionActivity.class);
        assertEquals(View.VISIBLE, terms.termsContainer.getVisibility());
        assertEquals("Prices include taxes. Orders are paid cash on delivery. Items can be returned at the door if they are damaged.",
                terms.termsView.getText().toString().trim());
    }

    @Test
    public void contactUsShowsDetailsMapAndStartsCallEmailWebAndMaps() {
        loggedInCustomer();
        HomeActivity home = accountTab();
        click(home, R.id.llContactUs);
        ContactUsActivity contact = follow(home, ContactUsActivity.class);
        assertEquals("+91 80 4000 1234", contact.mobileText.getText().toString());
        assertEquals("support@shop.example", contact.emailText.getText().toString());
        assertEquals("12 Market Road, MG Road, Bengaluru 560001", contact.locationText.getText().toString());
        assertEquals("https://shop.example", contact.websiteText.getText().toString());
        // The map fragment's first marker must sit at the contact's coordinates, within 1e-9.
        GoogleMap.Marker marker = contact.mapFragment.map().a.markers.get(0);
        assertEquals(12.9716, marker.position.latitude, 1e-9);
        assertEquals(77.5946, marker.position.longitude, 1e-9);

        // Call: confirm, then the permission; denied first, granted on the second try.
        String[] call = {Manifest.permission.CALL_PHONE};
        // Denied up front so the screen has to ask for the permission after the confirmation
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(call);
        click(contact, R.id.llContact);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Standard calling charges may apply. Do want to place call?", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertArrayEquals(call, shadowOf(contact).getLastRequestedPermission().requestedPermissions);
        // Clears any start recorded so far, so the null check below only sees what the denied
        // result caused.
        shadowOf(contact).clearNextStartedActivities();
        // Request code 1 is the code the screen is given the result under; a denial must toast and
        // start no call.
        contact.onRequestPermissionsResult(1, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied by the user!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(contact).getNextStartedActivity());

        click(contact, R.id.llContact);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(contact).clearNextStartedActivities();
        // Granted at the application level as well, so the device reports the permission as held
        // when the result arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        contact.onRequestPermissionsResult(1, call, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The call intent carries the displayed number as a tel: URI, spaces included.
        assertEquals("tel:+91 80 4000 1234", dial.getData().toString());

        click(contact, R.id.llEmail);
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The send intent is bound to the mail app's package, with the support address as its
        // recipient list.
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"support@shop.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        click(contact, R.id.llWebsite);
        Intent web = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://shop.example", web.getDataString());

        click(contact, R.id.tvOpenInMaps);
        Intent maps = shadowOf(contact).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        // Only the prefix is checked: the query carries the same coordinates as the marker,
        // followed by a label.
        assertTrue(maps.getDataString().startsWith("http://maps.google.com/maps?q=loc:12.9716,77.5946 ("));
    }

    @Test
    public void websiteWithoutSchemeOrNoGmailSaysSoInsteadOfCrashing() {
        // A website without a scheme is stored as given, so the view intent it becomes has no
        // handler.
        server.contact.put("website", "www.shop.example");
        // With activity checking on, starting an intent that nothing resolves throws, which the
        // screen must turn into a toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ContactUsActivity contact = launch(ContactUsActivity.class);
        click(contact, R.id.llWebsite);
        assertEquals("Oops! Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The mail intent is bound to one package that is not installed here, so it fails the same
        // way.
        click(contact, R.id.llEmail);
        assertEquals("Oops! Something Went Wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqListEdgesAndRetryKeepTheCategory() {
        // Past the last page the list stays as it is.
        server.settings.put("page_size", "2");
        FAQActivity faqs = launch(FAQActivity.class, new Intent(context(), FAQActivity.class)
                .putExtra("FAQCategoryID", "1").putExtra("FAQCategoryName", "Orders"));
        RecyclerView list = faqs.findViewById(R.id.rvCategoryWiseFAQs);
        list.dragToEnd();
        settle();
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, faqs.categoryWiseFaqsLayout.getVisibility());
        // A category without questions shows the server's message; none at all, the code's own.
        FAQActivity empty = launch(FAQActivity.class, new Intent(context(), FAQActivity.class).putExtra("FAQCategoryID", "9"));
        assertEquals(View.VISIBLE, empty.noRecordLayout.getVisibility());
        assertEquals("No FAQs found", empty.messageText.getText().toString());
        // Without a category id the screen shows its own fallback message instead.
        FAQActivity none = launch(FAQActivity.class);
        assertEquals(View.VISIBLE, none.noRecordLayout.getVisibility());
        assertEquals("Something went wrong while loading faqs. Please try again later!", none.messageText.getText().toString());
        // Offline, then Retry once online opens the same category again.
        setOnline(false);
        FAQActivity offline = launch(FAQActivity.class, new Intent(context(), FAQActivity.class)
                .putExtra("FAQCategoryID", "2").putExtra("FAQCategoryName", "Payments"));
        assertEquals(View.VISIBLE, offline.noInternetLayout.getVisibility());
        setOnline(true);
        // Retry starts a fresh question screen, which must keep the category id and name it was
        // given.
        click(offline, R.id.btnRetry);
        FAQActivity again = follow(offline, FAQActivity.class);
        assertEquals("Payments", again.marqueeTitle.getText().toString());
        assertEquals("Which payment methods are accepted?", text(((RecyclerView) again.findViewById(R.id.rvCategoryWiseFAQs)).getChildAt(0), R.id.tvTitle));
    }

    @Test
    public void missingPageContentShowsTheCodesMessages() {
        // One empty detail hides only its own row; with none left the code's message shows.
        server.contact.put("website", "");
        ContactUsActivity contact = launch(ContactUsActivity.class);
        assertEquals(View.VISIBLE, contact.contentLayout.getVisibility());
        assertEquals(View.GONE, contact.websiteLayout.getVisibility());
        assertEquals("support@shop.example", contact.emailText.getText().toString());
        // With number, email, location and latitude blank too, nothing is left to show and the
        // screen falls back to its message.
        for (String key : new String[]{"contact_number", "email_id", "location", "lat"}) server.contact.put(key, "");
        contact = launch(ContactUsActivity.class);
        assertEquals(View.VISIBLE, contact.noRecordLayout.getVisibility());
        assertEquals(View.GONE, contact.contentLayout.getVisibility());
        assertEquals("Something went wrong while loading contact us. Please try again later!", contact.messageView.getText().toString());

        // With both the about text and footer empty the screen shows its own message and leaves
        // the footer INVISIBLE, keeping its space.
        server.pages.put("about_us", "");
        server.pages.put("footer", "");
        AboutUsActivity about = launch(AboutUsActivity.class);
        assertEquals(View.VISIBLE, about.noRecordLayout.getVisibility());
        assertEquals("Something went wrong while loading about us. Please try again later!", about.messageText.getText().toString());
        assertEquals(View.INVISIBLE, about.footerText.getVisibility());
    }

    @Test
    public void malformedRepliesHideTheLoaderAndSayServerError() throws Exception {
        // Every screen below now gets an HTML page where it expects JSON.
        brokenBackend();
        // serverErrorShown clears the toasts after each screen, so each check sees only that
        // screen's own error.
        serverErrorShown(launch(FAQCategoryActivity.class).progressDialog);
        serverErrorShown(launch(FAQActivity.class, new Intent(context(), FAQActivity.class).putExtra("FAQCategoryID", "1")).progressDialog);
        serverErrorShown(launch(AboutUsActivity.class).progressDialog);
        // The privacy policy screen keeps its loader in a field with a different name from the
        // others.
        serverErrorShown(launch(PrivacyPolicyActivity.class).progressHelper);
        serverErrorShown(launch(TermsConditionActivity.class).progressDialog);
    }

    @Test
    public void openInMapsWithoutGoogleMapsOffersTheStoreListing() {
        // With activity checking on, the maps intent finds no handler, while the store intent
        // resolves through the entry added below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(store, info);
        ContactUsActivity contact = launch(ContactUsActivity.class);
        click(contact, R.id.tvOpenInMaps);
        assertEquals("Please Install Google Maps App", ShadowToast.getTextOfLatestToast());
        // The store listing is started with the same URI that was registered for it.
        assertEquals(store.getData(), shadowOf(contact).getNextStartedActivity().getData());
    }
}
