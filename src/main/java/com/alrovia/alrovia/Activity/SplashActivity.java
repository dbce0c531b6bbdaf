/*
 * Splash screen that plays a bouncing logo animation, then sends the customer to HomeActivity when
 * CustomerSession reports a login and to WelcomeActivity otherwise. Navigation happens only after
 * a network check passes, either at start or from the Retry text; otherwise the no-internet layout
 * stays visible.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.CustomerSession;
import app.core.DampedCosineInterpolator;

import com.alrovia.alrovia.AtClass;
import com.alrovia.alrovia.R;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout noInternetLayout;
    public TextView versionView, retryView;
    public ImageView logoView;
    public AtClass deviceUtils;
    public CustomerSession session;

    //Navigate to the next screen
    public static void navigateNext(SplashActivity activity) {

        Intent intent;

        //Check if customer is already logged-in or not
        if (activity.session.isLoggedIn()) {

            //Redirect the customer to main screen activity
            intent = new Intent(activity, HomeActivity.class);

        } else {

            //Redirect the customer to welcome activity
            intent = new Intent(activity, WelcomeActivity.class);

        }

        //Start the next screen in a fresh task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        //Start respective activity
        activity.startActivity(intent);

        //Close current activity
        activity.finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        deviceUtils = new AtClass();
        session = new CustomerSession(this);

        noInternetLayout = findViewById(R.id.llNoInternetConnection);
        versionView = findViewById(R.id.tvVersion);
        retryView = findViewById(R.id.tvRetry);
        retryView.setOnClickListener(this);
        versionView.setText("v 1.7");
        logoView = findViewById(R.id.iVSplashLogo);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        double bounceVal = 0.2;
        double bounceTimes = 20.0;
        // DampedCosineInterpolator is given 0.2 and 20.0 and replaces the interpolator loaded with
        // R.anim.bounce. The 2900 ms set below likewise overrides the duration from the animation
        // resource.
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(bounceVal, bounceTimes);
        myAnim.setInterpolator(interpolator);
        long animationDuration = 2900;
        myAnim.setDuration(animationDuration);
        logoView.startAnimation(myAnim);

        if (deviceUtils.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.GONE);
            // The runnable is posted 3000 ms later and then sleeps another 3000 ms before
            // navigateNext, so about 6 s pass after onCreate. The Handler is created on the main
            // thread, so the sleep runs there.
            long transitionDuration = 3000;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        long sleepVal = 3000;
                        Thread.sleep(sleepVal);
                        navigateNext(SplashActivity.this);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }, transitionDuration);
        } else {

            noInternetLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tvRetry:
                if (deviceUtils.isNetworkAvailable(this)) {

                    noInternetLayout.setVisibility(View.GONE);

                    // Same two-stage wait as onCreate but with 800 ms each, so about 1.6 s pass
                    // from the tap to navigateNext.
                    long transitionDuration = 800;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                long sleepVal = 800;
                                Thread.sleep(sleepVal);
                                navigateNext(SplashActivity.this);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }, transitionDuration);

                } else {

                    noInternetLayout.setVisibility(View.VISIBLE);

                }
                break;

        }

    }

}
