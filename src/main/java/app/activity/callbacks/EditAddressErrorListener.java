package app.activity.callbacks;

import android.view.View;

import c.c.b.j.a_2;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.n.f;

import com.alrovia.alrovia.Activity.EditAddressActivity;

public class EditAddressErrorListener implements a_2
{
    public final EditAddressActivity activity;

    public EditAddressErrorListener(EditAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(f apiError)
    {
        // hide() on the loader runs first, for every error type.
        activity.loader.hide();
        if(apiError instanceof b_2) {

        } else if(apiError instanceof c_2) {

        } else if (apiError instanceof d_2) {

        } else if (apiError instanceof e) {

        }
        // Every error type ends the same way: only the no-internet layout stays visible, and both
        // the form and the progress layout are hidden.
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.formLayout.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.GONE);
    }
}
