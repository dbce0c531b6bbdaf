/*
 * Builds the payment method screen, animates the order total and the rupee icon, and handles taps
 * on the payment cards, back icon and order button. onCreate sets up a counter object by writing
 * its fields directly. It then derives per-frame delays and per-frame alpha values in that order,
 * since the alpha arrays are sized from the delay array. It checks the setup through builder.a()
 * and posts the counter's runnable on a Handler. onClick leaves only the tapped card's check icon
 * visible.
 */
package com.alrovia.alrovia.Activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.alrovia.alrovia.R;

import d.a.a.d_2;
import d.a.a.e;
import d.a.a.errors.a_2;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Registers itself as the single click listener for the button, back icon and all four cards, so
 * onClick tells the sources apart by view id.
 */
public class SelectPaymentMethodActivity extends AppCompatActivity implements View.OnClickListener {

    public Button placeOrderButton;
    public ImageView backIcon;
    public ImageView rupeeIcon;
    public TextView totalAmount;
    /**
     * Each icon is paired with the card of the same method; onClick shows one icon and hides the
     * other three.
     */
    public ImageView creditDebitCardIcon, netBankingIcon, walletIcon, payOnDeliveryIcon;
    public CardView creditDebitCardView, netBankingView, walletView, payOnDeliveryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment_method);


        // Every view is looked up before any listener is set or the counter uses totalAmount, so
        // all must exist in the layout or the calls that follow throw NullPointerException.
        placeOrderButton = findViewById(R.id.btnPlaceOrder);
        placeOrderButton.setOnClickListener(this);
        backIcon = findViewById(R.id.ivBack);
        backIcon.setOnClickListener(this);
        rupeeIcon = findViewById(R.id.ivRupee);
        totalAmount = findViewById(R.id.tvTotalAmount);
        creditDebitCardIcon = findViewById(R.id.iVCreditDebitCard);
        netBankingIcon = findViewById(R.id.iVNetBanking);
        walletIcon = findViewById(R.id.iVWallet);
        payOnDeliveryIcon = findViewById(R.id.iVPayOnDelivery);
        creditDebitCardView = findViewById(R.id.cvCreditDebitCard);
        netBankingView = findViewById(R.id.cvNetBanking);
        walletView = findViewById(R.id.cvWallet);
        payOnDeliveryView = findViewById(R.id.cvPayOnDelivery);

        backIcon.setOnClickListener(this);
        creditDebitCardView.setOnClickListener(this);
        netBankingView.setOnClickListener(this);
        walletView.setOnClickListener(this);
        payOnDeliveryView.setOnClickListener(this);


        //Count-up animation of the total amount

        e counter = new e();
        // The inner builder is bound to this counter instance, so builder.b() and builder.a()
        // below work on the same fields that are written here.
        e.b_2 builder = counter.new b_2(null);
        counter.a = totalAmount;
        counter.d_4 = "\u20b9  ";
        counter.g = 6;
        counter.b = 0.0;
        counter.f = 6;
        double value = 0;
        try {
            // The total is fixed at 500.00, which parses to 500.0; if parsing failed, value would
            // stay 0 and the count would end at zero.
            value = Double.valueOf("500.00");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        counter.c_4 = value;
        counter.f = 6;
        // The DecimalFormat pattern comes from builder.b(2); the null check further down falls
        // back to a pattern from builder.b(0) only if this is skipped.
        counter.y = new DecimalFormat(builder.b(2));
        counter.l = 24;
        counter.j = 2000L;

        // Frame delays
        d.a.a.c_2 timing = new d.a.a.c_2();
        // Delays are chosen in priority order: counter.v, then counter.p, then counter.m with
        // counter.n, then counter.l when both m and n are null. Here only l (24) is set, so
        // timing.e(counter.i, counter.j, 24, null) supplies them.
        d.a.a.b_2 customAnimation = counter.v;
        if (customAnimation != null) {
            counter.o = timing.a(customAnimation.a);
        } else {
            int[] frameRates = counter.p;
            if (frameRates != null) {
                for (int i = 0; i < frameRates.length; i++) {
                    // Each entry x becomes 1000 / x in integer division, for example 24 becomes
                    // 41. The array is overwritten in place, and an entry of 0 throws
                    // ArithmeticException.
                    frameRates[i] = 1000 / frameRates[i];
                }
                counter.o = frameRates;
            } else if (counter.m != null && counter.n != null) {
                counter.o = timing.e(counter.i, counter.j, counter.m, counter.n);
            } else if (counter.m == null && counter.n == null) {
                counter.o = timing.e(counter.i, counter.j, counter.l, null);
            } else {
                // The exception is caught and only printed, so onCreate goes on with counter.o
                // left as it was.
                try {
                    if (counter.m == null && counter.n != null) {
                        throw new a_2("Value of fromFps is null, when value of toFps is not null");
                    }
                    if (counter.m != null && counter.n == null) {
                        throw new a_2("Value of toFps is null, when value of fromFps is not null");
                    }
                    throw new a_2("You didn`t set data of fps. Try to use setCustomAnimation(), or setFpsDynamic(), or setFromFps() with setToFps(), or setFps()");
                } catch (a_2 ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Alpha values per frame
        customAnimation = counter.v;
        // Any null frame in counter.v aborts onCreate with NullPointerException; otherwise t is
        // cleared and then set by the branches below.
        if (customAnimation != null) {
            List<d_2> frames = customAnimation.a;
            for (d_2 frame : frames) {
                if (frame == null) {
                    throw new NullPointerException();
                }
            }
            counter.t = null;
        }
        float[] alphaDynamic = counter.u;
        if (alphaDynamic != null) {
            counter.t = alphaDynamic;
        } else if (counter.r != null && counter.s != null) {
            float fromAlpha = counter.r;
            float toAlpha = counter.s;
            int length = counter.o.length;
            float[] alphas = null;
            if (length != 0) {
                alphas = new float[length];
                // Linear interpolation with the last value forced to the target. For example, from
                // 0 to 1 over 4 frames, step is 0.25, which gives 0, 0.25, 0.5, 1.
                float step = (toAlpha - fromAlpha) / length;
                for (int i = 0; i < length; i++) {
                    alphas[i] = i * step + fromAlpha;
                }
                alphas[0] = fromAlpha;
                alphas[length - 1] = toAlpha;
            }
            counter.t = alphas;
        } else {
            int mode = counter.i;
            // When counter.i is in 10 to 15, the alpha array is taken from timing.a, ignoring r, s
            // and q.
            if (mode >= 10 && mode <= 15) {
                counter.t = timing.a;
            } else if (counter.r == null && counter.s == null) {
                float alpha = counter.q;
                int length = counter.o.length;
                float[] alphas = null;
                if (length != 0) {
                    alphas = new float[length];
                    // The step is always zero, so every frame gets the constant counter.q.
                    float step = (alpha - alpha) / length;
                    for (int i = 0; i < length; i++) {
                        alphas[i] = i * step + alpha;
                    }
                    alphas[0] = alpha;
                    alphas[length - 1] = alpha;
                }
                counter.t = alphas;
            } else {
                try {
                    if (counter.r == null && counter.s != null) {
                        throw new a_2("Value of fromAlpha is null, when value of toAlpha is not null");
                    }
                    if (counter.r != null && counter.s == null) {
                        throw new a_2("Value of toAlpha is null, when value of fromAlpha is not null");
                    }
                    throw new a_2("You didn`t set data of alpha. Try to use setFromAlpha() and setToAlpha(), or setAlphaDynamic(), or set alpha in setCustomAnimation()");
                } catch (a_2 ex) {
                    ex.printStackTrace();
                }
            }
        }

        int digits = counter.g;
        // A zero in counter.g falls back to counter.f; both are 6 here, so h becomes 6.
        counter.h = digits == 0 ? counter.f : digits;
        if (counter.y == null) {
            counter.y = new DecimalFormat(builder.b(0));
        }
        try {
            builder.a();
        } catch (a_2 ex) {
            ex.printStackTrace();
            // A failed check is rethrown as NullPointerException, so incomplete counter data stops
            // the activity in onCreate.
            throw new NullPointerException("You didn`t set all the necessery data");
        }

        // Start the animation
        if (!counter.z) {
            // Setting z first means a second pass through this block cannot start a second count,
            // and A restarts the frame index at 0.
            counter.z = true;
            counter.A = 0;
            long steps = counter.o.length + 1;
            counter.w = counter.b;
            counter.x = counter.c_4;
            // The span is split into one more step than there are delays. For example, with 49
            // delays, 0 to 500 gives steps 50 and k 10.0.
            counter.k = (counter.c_4 - counter.b) / steps;
            // The Handler is created on the UI thread, so counter.B first runs there after the
            // delay in o[0].
            new Handler().postDelayed(counter.B, counter.o[counter.A]);
        }

        //Animation of Rupee Sign

        ObjectAnimator animation = ObjectAnimator.ofFloat(rupeeIcon, "rotationY", 0.0f, 360f);
        // One full turn about the vertical axis over 2.9 s, slow at both ends.
        animation.setDuration(2900);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
    }

    @Override
    public void onClick(View view) {

        ImageView iconToShow;

        switch (view.getId()) {

            case R.id.btnPlaceOrder:
                // Starts the next screen with no extras, so the chosen payment method is not
                // passed to it.
                startActivity(new Intent(SelectPaymentMethodActivity.this, OrderPlacedSuccessfullyActivity.class));
                break;

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.cvCreditDebitCard:
                // Each card case hides the three other icons before showing its own, whichever
                // icon was visible before.
                payOnDeliveryIcon.setVisibility(View.INVISIBLE);
                netBankingIcon.setVisibility(View.INVISIBLE);
                walletIcon.setVisibility(View.INVISIBLE);

                iconToShow = creditDebitCardIcon;
                iconToShow.setVisibility(View.VISIBLE);
                break;

            case R.id.cvNetBanking:
                creditDebitCardIcon.setVisibility(View.INVISIBLE);
                netBankingIcon.setVisibility(View.VISIBLE);
                walletIcon.setVisibility(View.INVISIBLE);
                payOnDeliveryIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.cvWallet:
                creditDebitCardIcon.setVisibility(View.INVISIBLE);
                netBankingIcon.setVisibility(View.INVISIBLE);
                walletIcon.setVisibility(View.VISIBLE);
                payOnDeliveryIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.cvPayOnDelivery:
                creditDebitCardIcon.setVisibility(View.INVISIBLE);
                netBankingIcon.setVisibility(View.INVISIBLE);
                walletIcon.setVisibility(View.INVISIBLE);

                iconToShow = payOnDeliveryIcon;
                iconToShow.setVisibility(View.VISIBLE);
                break;
        }
    }
}
