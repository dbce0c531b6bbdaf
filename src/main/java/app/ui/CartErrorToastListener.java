package app.ui;

import android.widget.Toast;

public class CartErrorToastListener implements c.c.b.j.a_2 {

    public final ProductListScreen owner;

    public CartErrorToastListener(ProductListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.c.b.n.f error) {
        // The loader is hidden before any toast.
        owner.loader.hide();

        // Type checks run in order and the first match wins. Anything unmatched shows "Error!".
        if (error instanceof c.c.b.n.b_2) {
            Toast.makeText(owner.context, "Network Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.c.b.n.c_2) {
            Toast.makeText(owner.context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.c.b.n.d_2) {
            Toast.makeText(owner.context, "Server Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.c.b.n.e) {
            Toast.makeText(owner.context, "Timeout Error!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.context, "Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
