package app.ui;

import android.widget.Toast;

/**
 * Hides the progress and shows a toast for the request error type.
 */
public class AddressErrorListener implements c.c.b.j.a_2 {
    public final AddressAdapter screen;

    public AddressErrorListener(AddressAdapter screen) {
        this.screen = screen;
    }

    @Override
    public void a(c.c.b.n.f error) {
        // The progress is hidden first for every error type.
        screen.session.hide();
        String message;
        // The checks run in order and the first match wins. Any other error type shows "Error!".
        if (error instanceof c.c.b.n.b_2) {
            message = "Network Error!";
        } else if (error instanceof c.c.b.n.c_2) {
            message = "No Internet Connection!";
        } else if (error instanceof c.c.b.n.d_2) {
            message = "Server Error!";
        } else if (error instanceof c.c.b.n.e) {
            message = "Timeout Error!";
        } else {
            message = "Error!";
        }
        Toast.makeText(screen.context, message, Toast.LENGTH_SHORT).show();
    }
}
