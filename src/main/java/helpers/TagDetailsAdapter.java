/*
 * Serves group titles and each title's rows to an expandable list. The groups list fixes the order
 * and count of groups, and details is looked up by title for every child count, child and child
 * view. Both collections are read live rather than copied here, so later changes to them appear
 * once the list is told its data changed.
 */
package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Shows each tag detail group (a title) with its String rows, using the framework's simple list
 * item layouts.
 */
public class TagDetailsAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final List<String> groups;
    /**
     * Every title in groups needs an entry here; a missing one makes getChildrenCount and getChild
     * throw a NullPointerException. Duplicate titles share one row list.
     */
    private final Map<String, ? extends List<String>> details;

    public TagDetailsAdapter(Context context, List<String> groups, Map<String, ? extends List<String>> details) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.details = details;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the title's list, e.g. groups ["UID", "Memory"] with Memory mapped
        // to three rows gives 3 for position 1.
        return details.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return details.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is unique only within its group; hasStableIds
        // returning false tells the list not to rely on ids across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group and child rows inflate different framework layouts, and a recycled view always has
        // its text overwritten with the current title or row.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    // Rows must be selectable for the child click (copy to clipboard) to fire.
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
