package app.ui;

import android.widget.Toast;

public class ProductErrorToastListener implements c.c.b.j.a_2 {

    public final ProductListScreen owner;

    public ProductErrorToastListener(ProductListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.c.b.n.f error) {
        // The loader is hidden before any toast, whatever the error type.
        owner.loader.hide();

        // Checks run in order and the first matching type wins. Anything unmatched gets "Error!".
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
