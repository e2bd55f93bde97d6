/*
 * Base of the copy listeners. Subclasses find the text in their own way and pass it to copy, which
 * sets the clipboard and then shows a toast.
 */
package common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import keum.daniel25.nfcreader1.R;

/**
 * Copies the tapped text to the clipboard and shows what was copied.
 */
public class CopyClick implements View.OnClickListener {
    private final ClipboardManager clipboard;
    private final Activity activity;

    public CopyClick(int kind, ClipboardManager clipboard, Activity activity) {
        this.clipboard = clipboard;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tapped view must be a TextView, or the cast fails.
        copy(((TextView) view).getText());
    }

    protected void copy(CharSequence text) {
        // Each copy replaces the whole primary clip with one plain-text item; every copy uses the
        // same label.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
        // The toast shows the copied_to_clipboard string, a blank line, then the copied text.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.copied_to_clipboard) + "\n\n" + text,
                Toast.LENGTH_SHORT).show();
    }
}
