package app.ui;

import android.widget.Toast;

public class CartErrorListener implements c.c.b.j.a_2 {
    public final CartProductAdapter owner;

    public CartErrorListener(CartProductAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.c.b.n.f error) {
        owner.deviceInfo.hide();

        // Used when the error matches none of the checks below; otherwise the first matching type
        // decides the toast text.
        String message = "Error!";

        if (error instanceof c.c.b.n.b_2) {
            message = "Network Error!";
        } else if (error instanceof c.c.b.n.c_2) {
            message = "No Internet Connection!";
        } else if (error instanceof c.c.b.n.d_2) {
            message = "Server Error!";
        } else if (error instanceof c.c.b.n.e) {
            message = "Timeout Error!";
        }

        Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
    }
}
