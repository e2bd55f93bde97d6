package common;

import android.content.Context;

import helpers.DrawerItemAdapter;

import java.util.List;

import keum.daniel25.nfcreader1.R;

/**
 * The EMV screen's drawer list: the drawer adapter with the common row layout.
 */
public class MenuAdapter extends DrawerItemAdapter {
    public MenuAdapter(Context context, List<MenuEntry> items) {
        super(context, R.layout.listview_item, items);
    }
}
