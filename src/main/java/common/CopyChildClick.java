/*
 * Uses CopyClick's copy for rows of an expandable list, reading the row text from the list's
 * adapter instead of the tapped view.
 */
package common;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Copies the tapped row of the tag details list.
 */
public class CopyChildClick extends CopyClick implements ExpandableListView.OnChildClickListener {
    public CopyChildClick(int kind, ClipboardManager clipboard, Activity activity) {
        super(kind, clipboard, activity);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The cast needs String children, as TagDetailsAdapter gives.
        copy((String) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
        // Returning false leaves the click unhandled, so the list's own child-click handling still
        // runs.
        return false;
    }
}
