/*
 * Copies the trimmed text of one view to the system clipboard on click, then hides the copy button
 * and shows the copied label. The clipboard service is looked up through the context held
 * statically on OffersFragment, so that context must be set before any click.
 */
package app.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class CopyClickListener implements View.OnClickListener {
    public final TextView sourceText;
    public final TextView copiedLabel;
    public final TextView copyButton;

    public CopyClickListener(TextView sourceText, TextView copiedLabel, TextView copyButton) {
        this.sourceText = sourceText;
        this.copiedLabel = copiedLabel;
        this.copyButton = copyButton;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) OffersFragment.sharedContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", sourceText.getText().toString().trim());
        clipboard.setPrimaryClip(clip);
        // The button is hidden here, so this listener cannot be clicked again from that button
        // once it has copied.
        copiedLabel.setVisibility(View.VISIBLE);
        copyButton.setVisibility(View.GONE);
    }
}
