package app.activity.callbacks;

import android.view.View;

import c.c.b.j.a_2;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.n.f;

import com.alrovia.alrovia.Activity.AboutUsActivity;

/**
 * Error listener for the about-us request: hides the loader, then leaves only the no-internet view
 * visible.
 */
public class AboutUsResponseCallback implements a_2 {
  public final AboutUsActivity activity;

  public AboutUsResponseCallback(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(f error) {
    activity.progressDialog.hide();
    // Error types are not told apart; every failure shows the no-internet view.
    if (error instanceof b_2) {

    } else if (error instanceof c_2) {

    } else if (error instanceof d_2) {

    } else if (error instanceof e) {

    }
    // Both other layouts are hidden so that, whichever was showing before, only the no-internet
    // view remains.
    activity.noRecordLayout.setVisibility(View.GONE);
    activity.aboutUsLayout.setVisibility(View.GONE);
    activity.noInternetLayout.setVisibility(View.VISIBLE);
  }
}
