/*
 * Drives the sign-in side of the app end to end through its real screens against the in-process
 * test backend, `server`. Each test types into fields, clicks, and follows each started screen in
 * turn. It then checks three things: what the user sees, what the backend recorded, and what
 * `CustomerSession` holds. Small helpers fill the sign-up and login forms, type a six-digit OTP
 * and step through the success screen. The tests share `MOBILE`, so every customer a test adds or
 * signs up uses that number, and the screens show it as "+91-" plus the ten digits.
 */
package com.alrovia.alrovia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.core.CustomerSession;

import com.alrovia.alrovia.Activity.ErrorMessageActivity;
import com.alrovia.alrovia.Activity.ForgotPasswordActivity;
import com.alrovia.alrovia.Activity.ForgotPasswordOtpVerificationActivity;
import com.alrovia.alrovia.Activity.HomeActivity;
import com.alrovia.alrovia.Activity.LoginActivity;
import com.alrovia.alrovia.Activity.LoginOtpVerificationActivity;
import com.alrovia.alrovia.Activity.RegistrationMobileOtpVerificationActivity;
import com.alrovia.alrovia.Activity.ResetPasswordActivity;
import com.alrovia.alrovia.Activity.SignUpActivity;
import com.alrovia.alrovia.Activity.SuccessMessageActivity;
import com.alrovia.alrovia.Activity.TermsConditionActivity;
import com.alrovia.alrovia.Activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-7 and 31: sign up and verify, log in, verify at login, reset a password, guest, log out; the terms page. */
public class AuthJobsTest extends JobTestBase {

    static final String MOBILE = "9876543210";

    /** Fills the sign-up form from the login screen and sends it. */
    SignUpActivity signUp(String mobile) {
        // Sign-up is reached from the login screen's link rather than launched directly. The same
        // screen sequence a user takes is therefore covered.
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tvSignUp);
        SignUpActivity signUp = follow(login, SignUpActivity.class);
        type(signUp, R.id.et_name, "Ravi Kumar");
        type(signUp, R.id.et_email, "ravi@fresh-basket.example");
        type(signUp, R.id.et_mobile, mobile);
        // Password and confirmation are the same, so the form's own checks pass and the request
        // reaches the backend. The caller then follows the sign-up screen to the OTP screen, or to
        // the error screen when the number is taken.
        type(signUp, R.id.et_password, "secret123");
        type(signUp, R.id.et_confirm_password, "secret123");
        click(signUp, R.id.tvSignUp);
        return signUp;
    }

    static void typeOtp(Activity screen, String otp) {
        // The six OTP boxes are listed in order; digit i of the code goes into box i.
        int[] boxes = {R.id.tie_verify_mobile_number_otp1, R.id.tie_verify_mobile_number_otp2, R.id.tie_verify_mobile_number_otp3,
                R.id.tie_verify_mobile_number_otp4, R.id.tie_verify_mobile_number_otp5, R.id.tie_verify_mobile_number_otp6};
        // Puts one character per box, e.g. "123456" puts "1" in the first box and "6" in the last.
        // The code must have at least six characters, or substring throws.
        for (int i = 0; i < 6; i++) type(screen, boxes[i], otp.substring(i, i + 1));
    }

    static LoginActivity login(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.ChkAgreeTermsCondition)).setChecked(true);
        click(login, R.id.tvLogin);
        return login;
    }

    /** The success screen's message, then its button, which opens the screen it names. */
    static <T extends Activity> T continueFrom(Activity from, String message, Class<T> next) {
        // Asserts the exact message before pressing Continue, so a wrong outcome fails here rather
        // than on a later screen.
        SuccessMessageActivity success = follow(from, SuccessMessageActivity.class);
        assertEquals(message, text(success, R.id.tvMessage));
        click(success, R.id.btnContinue);
        return follow(success, next);
    }

    @Test
    public void signUpThenTypedOtpVerifiesAndGoesToLogin() {
        SignUpActivity signUp = signUp(MOBILE);
        // Sign-up with a fresh number leads straight to the OTP screen for that number.
        RegistrationMobileOtpVerificationActivity otp = follow(signUp, RegistrationMobileOtpVerificationActivity.class);
        assertEquals("+91-" + MOBILE, text(otp, R.id.tvMobileNumber));
        // The customer exists after sign-up but stays unverified until the code is entered.
        // `server.lastOtp` gives the code the backend sent.
        assertFalse(server.customerByMobile(MOBILE).verified);
        typeOtp(otp, server.lastOtp(MOBILE));
        click(otp, R.id.btnVerifyOTP);
        continueFrom(otp, "Mobile number verified successfully", LoginActivity.class);
        assertTrue(server.customerByMobile(MOBILE).verified);
        assertEquals("Ravi Kumar", server.customerByMobile(MOBILE).name);
        assertEquals("ravi@fresh-basket.example", server.customerByMobile(MOBILE).email);
        // Verifying a sign-up does not log the customer in; they are sent to the login screen with
        // no session.
        assertFalse(new CustomerSession(context()).isLoggedIn());
    }

    @Test
    public void signUpOtpArrivingBySmsIsFilledInAndVerified() {
        RegistrationMobileOtpVerificationActivity otp = follow(signUp(MOBILE), RegistrationMobileOtpVerificationActivity.class);
        String code = server.lastOtp(MOBILE);
        // Imitates the SMS Retriever broadcast that Play services would deliver, with status 0 and
        // a message that contains the code. The screen's registered receiver picks it up.
        Intent sms = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        sms.putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", 0);
        sms.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "<#> Your OTP is " + code + ". Do not share it.");
        context().sendBroadcast(sms);
        // Lets the broadcast and the screen's work on it run before the checks.
        settle();
        // Only the last box is checked: substring(5) of a six-digit code is its sixth digit. No
        // Verify click follows, because a filled-in code is submitted by the screen itself.
        assertEquals(code.substring(5), text(otp, R.id.tie_verify_mobile_number_otp6));
        continueFrom(otp, "Mobile number verified successfully", LoginActivity.class);
        assertTrue(server.customerByMobile(MOBILE).verified);
    }

    @Test
    public void signUpWithRegisteredMobileShowsErrorScreenThenForm() {
        // A verified customer already holds `MOBILE`, so the sign-up with the same number is
        // refused.
        server.addCustomer("Asha Rao", "asha@example.com", MOBILE, "secret123", true);
        SignUpActivity signUp = signUp(MOBILE);
        ErrorMessageActivity error = follow(signUp, ErrorMessageActivity.class);
        assertEquals("This mobile number is already registered, please login", text(error, R.id.tvMessage));
        click(error, R.id.btnGoBack);
        follow(error, SignUpActivity.class);
        // The refused sign-up left the existing record untouched; the name is still the first
        // customer's.
        assertEquals("Asha Rao", server.customerByMobile(MOBILE).name);
    }

    @Test
    public void loginGoesThroughSuccessToHomeAndSavesSession() {
        ShopServer.Customer asha = server.addCustomer("Asha Rao", "asha@example.com", MOBILE, "secret123", true);
        LoginActivity login = login(MOBILE, "secret123");
        continueFrom(login, "Welcome back, Asha Rao!", HomeActivity.class);
        CustomerSession session = new CustomerSession(context());
        assertTrue(session.isLoggedIn());
        assertEquals(asha.id, session.getCustomerId());
        // The name is read straight from the session's preferences under "customer_name". This
        // shows login stores it, not only the id.
        assertEquals("Asha Rao", session.prefs.getString("customer_name", ""));
    }

    @Test
    public void loginRefusalsStayOnLogin() {
        server.addCustomer("Asha Rao", "asha@example.com", MOBILE, "secret123", true);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_password, "secret123");
        // First refusal: the terms box is left unticked, so nothing is sent.
        click(login, R.id.tvLogin);
        assertEquals("Please agree to terms & conditions!", ShadowToast.getTextOfLatestToast());

        // Second refusal: the terms box is ticked but the password is wrong.
        login = login(MOBILE, "wrong-pass");
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        // No screen was started and no session saved, so the user stays on login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new CustomerSession(context()).isLoggedIn());
    }

    /** A reply that is not JSON (an HTML error page) hides the loader and says so, on each auth request. */
    @Test
    public void malformedRepliesHideTheLoaderAndSayServerError() throws Exception {
        // Every request made after this gets a reply that is not JSON. Each auth screen is then
        // driven to one request and its own loader field is checked. The field is named
        // `loadingDialog` or `progressDialog`, depending on the screen.
        brokenBackend();
        serverErrorShown(login(MOBILE, "secret123").loadingDialog);
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class);
        type(forgot, R.id.et_mobile, MOBILE);
        click(forgot, R.id.btnRequestOtp);
        serverErrorShown(forgot.progressDialog);

        // The OTP, reset-OTP and reset screens are launched directly with the "MobileNumber" extra
        // their predecessors would pass. Both resend and verify are covered on the two OTP
        // screens.
        LoginOtpVerificationActivity otp = launch(LoginOtpVerificationActivity.class,
                new Intent(context(), LoginOtpVerificationActivity.class).putExtra("MobileNumber", MOBILE));
        click(otp, R.id.tvResendOTP);
        serverErrorShown(otp.loadingDialog);
        typeOtp(otp, "123456");
        click(otp, R.id.btnVerifyOTP);
        serverErrorShown(otp.loadingDialog);

        ForgotPasswordOtpVerificationActivity resetOtp = launch(ForgotPasswordOtpVerificationActivity.class,
                new Intent(context(), ForgotPasswordOtpVerificationActivity.class).putExtra("MobileNumber", MOBILE));
        click(resetOtp, R.id.tvResendOTP);
        serverErrorShown(resetOtp.progressDialog);
        typeOtp(resetOtp, "123456");
        click(resetOtp, R.id.btnVerifyOTP);
        serverErrorShown(resetOtp.progressDialog);

        ResetPasswordActivity reset = launch(ResetPasswordActivity.class,
                new Intent(context(), ResetPasswordActivity.class).putExtra("MobileNumber", MOBILE));
        type(reset, R.id.et_new_password, "fresh456");
        type(reset, R.id.et_confirm_password, "fresh456");
        click(reset, R.id.tvSubmit);
        serverErrorShown(reset.loadingDialog);
    }

    @Test
    public void unverifiedLoginVerifiesOtpThenLogsInAgain() {
        // An unverified customer logging in with the right password gets a fresh OTP and the login
        // OTP screen instead of Home.
        server.addCustomer("Asha Rao", "asha@example.com", MOBILE, "secret123", false);
        LoginActivity login = login(MOBILE, "secret123");
        assertEquals("Please verify your mobile number, OTP sent to " + MOBILE, ShadowToast.getTextOfLatestToast());
        LoginOtpVerificationActivity otp = follow(login, LoginOtpVerificationActivity.class);
        typeOtp(otp, server.lastOtp(MOBILE));
        click(otp, R.id.btnVerifyOTP);
        // After this verification the user is sent back to login without a session, so a second
        // login is needed to reach Home.
        continueFrom(otp, "Mobile number verified successfully", LoginActivity.class);
        assertTrue(server.customerByMobile(MOBILE).verified);
        assertFalse(new CustomerSession(context()).isLoggedIn());
        continueFrom(login(MOBILE, "secret123"), "Welcome back, Asha Rao!", HomeActivity.class);
    }

    /** A resend registers the SMS receiver anew in place of the old one, so the SMS verifies once. */
    @Test
    public void otpResendThenSmsVerifiesOnce() {
        // The customer starts unverified. On the second screen of the loop they are already
        // verified from the first pass, so there the toast check is what shows the SMS was handled
        // only once.
        server.addCustomer("Asha Rao", "asha@example.com", MOBILE, "secret123", false);
        for (Class<? extends Activity> screen : java.util.List.of(LoginOtpVerificationActivity.class,
                ForgotPasswordOtpVerificationActivity.class)) {
            Activity otp = launch(screen, new Intent(context(), screen).putExtra("MobileNumber", MOBILE));
            // Resend sends a new code and re-registers the SMS receiver; the next broadcast
            // carries the newest code.
            click(otp, R.id.tvResendOTP);
            assertEquals("OTP sent successfully to " + MOBILE, ShadowToast.getTextOfLatestToast());
            Intent sms = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            sms.putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", 0);
            sms.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "<#> Your OTP is " + server.lastOtp(MOBILE));
            context().sendBroadcast(sms);
            settle();
            assertTrue(server.customerByMobile(MOBILE).verified);
            // `showedToast` looks at every toast of the test. Any "Invalid OTP", for example from
            // a second receiver submitting the code again, fails the test.
            assertFalse(ShadowToast.showedToast("Invalid OTP"));
        }
    }

    @Test
    public void forgotPasswordOtpResetThenOnlyNewPasswordLogsIn() {
        server.addCustomer("Asha Rao", "asha@example.com", MOBILE, "secret123", true);
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        type(forgot, R.id.et_mobile, MOBILE);
        click(forgot, R.id.btnRequestOtp);
        ForgotPasswordOtpVerificationActivity otp = follow(forgot, ForgotPasswordOtpVerificationActivity.class);
        // The reset-OTP screen moves on to the reset screen itself; no success screen comes
        // between them.
        typeOtp(otp, server.lastOtp(MOBILE));
        click(otp, R.id.btnVerifyOTP);
        ResetPasswordActivity reset = follow(otp, ResetPasswordActivity.class);
        type(reset, R.id.et_new_password, "fresh456");
        type(reset, R.id.et_confirm_password, "fresh456");
        click(reset, R.id.tvSubmit);
        continueFrom(reset, "Password reset successfully, please login", LoginActivity.class);

        // The old password is tried first and must now be refused. Only the new one reaches Home.
        login(MOBILE, "secret123");
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        continueFrom(login(MOBILE, "fresh456"), "Welcome back, Asha Rao!", HomeActivity.class);
    }

    /** The OTP request failing (no server) shows the offline panel with the loader hidden. */
    @Test
    public void forgotPasswordFailedRequestHidesTheLoader() {
        // With the backend stopped, the OTP request fails outright rather than returning an error
        // reply.
        server.stop();
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class);
        type(forgot, R.id.et_mobile, MOBILE);
        click(forgot, R.id.btnRequestOtp);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.llNoInternetConnection).getVisibility());
        // The loader must be hidden when the request fails, or the spinner would stay over the
        // offline panel.
        assertEquals(View.GONE, forgot.progressDialog.progressBar.getVisibility());
    }

    @Test
    public void guestSkipsLoginToHome() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        click(welcome, R.id.btnLogin);
        LoginActivity login = follow(welcome, LoginActivity.class);
        click(login, R.id.tvSkipLogin);
        HomeActivity home = follow(login, HomeActivity.class);
        // A guest has no session; the customer id is the empty string.
        assertEquals("", new CustomerSession(context()).getCustomerId());
        // Home lists one category row per backend category. Only laid-out children are counted, so
        // this relies on all of them fitting on screen.
        assertEquals(server.categories.size(), ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.rvCategory)).getChildCount());
        click(home, R.id.navigation_account);
        assertEquals("", text(home, R.id.tvUsername));
        // The account tab shows an empty name for a guest, and the logout row is still visible.
        assertTrue(home.findViewById(R.id.llLogout).isShown());
    }

    @Test
    public void logoutFromAccountTabGoesToWelcomeAndClearsSession() {
        // The base class sets up a logged-in customer and opens Home on its account tab.
        loggedInCustomer();
        HomeActivity home = accountTab();
        assertEquals("Asha Rao", text(home, R.id.tvUsername));
        click(home, R.id.llLogout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Logout asks first; the go-ahead in the confirmation dialog is what logs the customer
        // out.
        click(dialog.findViewById(R.id.tvConfirmationGoAhead));
        follow(home, WelcomeActivity.class);
        // Home finishes, so Back from the welcome screen does not return to a logged-out Home.
        assertTrue(home.isFinishing());
        CustomerSession session = new CustomerSession(context());
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getCustomerId());
    }

    @Test
    public void termsPageFromLoginShowsServerText() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tvTermsAndConditions);
        TermsConditionActivity terms = follow(login, TermsConditionActivity.class);
        // Both texts come from the backend and are trimmed first, so surrounding whitespace in the
        // views does not count.
        assertEquals("Prices include taxes. Orders are paid cash on delivery. Items can be returned at the door if they are damaged.",
                text(terms, R.id.tvTermsCondition).trim());
        assertEquals("Fresh Basket \u00a9 2025", text(terms, R.id.tvFooter).trim());
    }

    /** Each OTP screen: offline verify shows the panel, Retry waits for the network and restarts with the number, a failed request shows the panel. */
    @Test
    public void otpScreensShowOfflinePanelAndRetryKeepsTheNumber() {
        // The backend stays stopped for the whole loop. The last verify on each screen therefore
        // fails as a request, even though the device is online by then.
        server.stop();
        for (Class<? extends Activity> screen : java.util.List.of(RegistrationMobileOtpVerificationActivity.class,
                LoginOtpVerificationActivity.class, ForgotPasswordOtpVerificationActivity.class)) {
            Activity otp = launch(screen, new Intent(context(), screen).putExtra("MobileNumber", MOBILE));
            typeOtp(otp, "123456");
            // Offline is set after typing, so the verify click is what meets the offline check.
            setOnline(false);
            click(otp, R.id.btnVerifyOTP);
            assertPanel(otp);
            click(otp, R.id.btnRetry);
            // Retry while still offline keeps the panel and starts nothing.
            assertPanel(otp);
            assertNull(shadowOf(otp).getNextStartedActivity());

            setOnline(true);
            click(otp, R.id.btnRetry);
            // Online, Retry starts a new instance of the same screen class and finishes the old
            // one. The number shown proves the "MobileNumber" extra was passed along.
            Activity again = follow(otp, screen);
            assertTrue(otp.isFinishing());
            assertEquals("+91-" + MOBILE, text(again, R.id.tvMobileNumber));
            typeOtp(again, "123456");
            click(again, R.id.btnVerifyOTP);
            assertPanel(again);
        }
    }

    static void assertPanel(Activity screen) {
        // The panel replaces the OTP form: one is visible and the other gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNoInternetConnection).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llOtpVerification).getVisibility());
    }

    @Test
    public void signUpAndResetRetryWhileOffline() {
        setOnline(false);
        // The sign-up form is filled and sent while offline, so it is refused with a toast before
        // any request.
        SignUpActivity signUp = signUp(MOBILE);
        assertEquals("Please Check Your Internet Connection & Try Again Later!", ShadowToast.getTextOfLatestToast());
        click(signUp, R.id.btnRetry);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.llNoInternetConnection).getVisibility());
        assertEquals(View.GONE, signUp.findViewById(R.id.llSignUp).getVisibility());
        // Nothing reached the backend, so no customer exists for the number.
        assertNull(server.customerByMobile(MOBILE));

        ShopServer.Customer asha = server.addCustomer("Asha Rao", "asha@example.com", MOBILE, "secret123", true);
        // A reset grant lasting five minutes on the backend's clock stands in for a verified reset
        // OTP, so the reset screen can be launched directly.
        server.resetGrants.put(MOBILE, LocalDateTime.now(server.clock).plusMinutes(5));
        ResetPasswordActivity reset = launch(ResetPasswordActivity.class,
                new Intent(context(), ResetPasswordActivity.class).putExtra("MobileNumber", MOBILE));
        type(reset, R.id.et_new_password, "fresh456");
        type(reset, R.id.et_confirm_password, "fresh456");
        click(reset, R.id.tvSubmit);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.llNoInternetConnection).getVisibility());
        setOnline(true);
        click(reset, R.id.btnRetry);
        // Retry restarts the reset screen as a new instance, so both password fields must be typed
        // again.
        reset = follow(reset, ResetPasswordActivity.class);
        type(reset, R.id.et_new_password, "fresh456");
        type(reset, R.id.et_confirm_password, "fresh456");
        click(reset, R.id.tvSubmit);
        continueFrom(reset, "Password reset successfully, please login", LoginActivity.class);
        continueFrom(login(asha.mobile, "fresh456"), "Welcome back, Asha Rao!", HomeActivity.class);
    }
}
