/*
 * Long-press form of CopyClick: it copies the pressed TextView's text the same way.
 */
package common;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

/**
 * Copies the long-pressed text.
 */
public class CopyLongClick extends CopyClick implements View.OnLongClickListener {
    public CopyLongClick(int kind, ClipboardManager clipboard, Activity activity) {
        super(kind, clipboard, activity);
    }

    @Override
    public boolean onLongClick(View view) {
        copy(((TextView) view).getText());
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
