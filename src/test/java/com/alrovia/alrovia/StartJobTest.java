/*
 * Tests the launch path from SplashActivity. After the splash delay the app goes to Welcome when
 * no customer is logged in and straight to Home when one is. When offline it stays on the splash
 * screen with a no-internet panel until Retry is pressed.
 */
package com.alrovia.alrovia;

import android.view.View;

import com.alrovia.alrovia.Activity.HomeActivity;
import com.alrovia.alrovia.Activity.LoginActivity;
import com.alrovia.alrovia.Activity.SplashActivity;
import com.alrovia.alrovia.Activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: start the app, with a retry when offline. */
public class StartJobTest extends JobTestBase {

    @Test
    public void notLoggedInGoesToWelcomeThenLogin() {
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals("v 1.7", splash.versionView.getText().toString());
        // Advances the main looper three seconds so that the splash timer fires.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        click(welcome, R.id.btnLogin);
        follow(welcome, LoginActivity.class);
    }

    @Test
    public void loggedInGoesHomeWithSlidersAndCategories() {
        loggedInCustomer();
        SplashActivity splash = launch(SplashActivity.class);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        HomeActivity home = follow(splash, HomeActivity.class);
        androidx.recyclerview.widget.RecyclerView categories = home.findViewById(R.id.rvCategory);
        // Home shows one tile for each category on the server.
        assertEquals(server.categories.size(), categories.getChildCount());
    }

    @Test
    public void offlineShowsPanelAndRetryGoesOn() {
        setOnline(false);
        SplashActivity splash = launch(SplashActivity.class);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.noInternetLayout.getVisibility());
        // While offline, the splash screen starts nothing.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        setOnline(true);
        // Once back online, Retry plus one more second of looper time is enough to move on to
        // Welcome.
        click(splash, R.id.tvRetry);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        follow(splash, WelcomeActivity.class);
    }
}
