package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alrovia.alrovia.R;

/**
 * An indeterminate progress bar laid over the whole activity, hidden until shown.
 */
public class ProgressOverlay {

    public ProgressBar progressBar;

    /**
     * context must be an Activity, otherwise the cast throws.
     */
    public ProgressOverlay(Context context) {
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);

        //then we have to get the root view from existing viewgroup
        ViewGroup rootView = (ViewGroup) viewGroup.getRootView();
        // but wait, the progressbar wont fill to parent unless you wrap it in a relativelayout

        // now let's add the progressbar
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bg);
        progressBar.setIndeterminateDrawable(drawable);
        // create layout for a relative layout
        RelativeLayout.LayoutParams mProgressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout mRelativeLayout = new RelativeLayout(context);
        mRelativeLayout.setGravity(Gravity.CENTER);
        mRelativeLayout.addView(progressBar);
        //now adding to ViewGroup
        rootView.addView(mRelativeLayout, mProgressParams);

        // Starts hidden; show() must be called to display the bar.
        hide();
    }

    public void show() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE hides only the bar; its full-size layout stays in the view tree.
        progressBar.setVisibility(View.GONE);
    }
}
