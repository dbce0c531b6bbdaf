/*
 * Follows every activity start from the splash screen in turn, then prints the screen that ends in
 * front with the visible texts of its view tree, for a look by hand rather than an assertion.
 */
package com.alrovia.alrovia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovia.alrovia.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: mvn -q test -Dtest=StartApp. Launches SplashActivity, the manifest's launcher, against the
 * replacement backend, lets the splash timers run and prints the screen then in front and its texts.
 */
public class StartApp extends JobTestBase {

    @Test
    public void start() {
        Activity front = launch(SplashActivity.class);
        // Six seconds of looper time covers the splash timers; the tests in StartJobTest use
        // three.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        android.content.Intent next;
        // Each started intent is built into a new activity, and that activity's own next start is
        // followed, until a screen starts nothing.
        while ((next = shadowOf(front).getNextStartedActivity()) != null) {
            front = Robolectric.buildActivity(classOf(next), next).setup().get();
            settle();
        }
        System.out.println("Screen in front: " + front.getClass().getSimpleName());
        print(front.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(android.content.Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Walks the tree depth first. An invisible view is skipped together with all its children, and
     * empty texts are not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
