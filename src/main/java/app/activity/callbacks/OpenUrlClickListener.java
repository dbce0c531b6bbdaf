package app.activity.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrovia.alrovia.Activity.HomeActivity;

public class OpenUrlClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String url;

    public OpenUrlClickListener(HomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The update dialog is closed before the link is opened.
        activity.updateDialog.dismiss();

        HomeActivity a = this.activity;
        String link = this.url;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // This flag is added to the first attempt only. When no app takes the link, the fallback
        // hands it to the system chooser, which says so instead of throwing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            a.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            a.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), null));
        }

    }
}
