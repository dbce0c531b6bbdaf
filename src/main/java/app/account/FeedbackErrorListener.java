package app.account;

import android.view.View;

public class FeedbackErrorListener implements c.c.b.j.a_2 {
    public final HomeFragment home;

    public FeedbackErrorListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void a(c.c.b.n.f error) {
        home.feedbackLoader.hide();
        // The error type is inspected, but every failure shows the offline view.
        if (!(error instanceof c.c.b.n.b_2)
                && !(error instanceof c.c.b.n.c_2)
                && !(error instanceof c.c.b.n.d_2)) {
            boolean isOtherKnownError = error instanceof c.c.b.n.e;
        }
        home.homeLayout.setVisibility(View.GONE);
        home.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
