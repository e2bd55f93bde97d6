/*
 * Turns a list of drawer entries into rows. ArrayAdapter supplies the count and item lookup from
 * the list, and getView fills the given layout with each entry's icon and text.
 */
package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import keum.daniel25.nfcreader1.R;

/**
 * Binds each DrawerItem's icon and text into the given row layout.
 */
public class DrawerItemAdapter extends ArrayAdapter<DrawerItem> {
    private final int layout;

    /**
     * The cast lets subclasses pass a list of a DrawerItem subtype such as MenuEntry. It holds
     * only while nothing is added through the adapter, since the list is then only read.
     */
    @SuppressWarnings("unchecked")
    public DrawerItemAdapter(Context context, int layout, List<? extends DrawerItem> items) {
        super(context, layout, (List<DrawerItem>) items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        // Icon and text are both set on every call, so no earlier entry's content stays; the row
        // layout must contain item_icon and item_text.
        DrawerItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.item_icon)).setImageResource(item.icon);
        ((TextView) convertView.findViewById(R.id.item_text)).setText(item.text);
        return convertView;
    }
}
