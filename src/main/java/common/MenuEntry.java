package common;

import helpers.DrawerItem;

/**
 * The EMV screen's drawer row: a DrawerItem given icon first.
 */
public class MenuEntry extends DrawerItem {
    public MenuEntry(int icon, String name, String text) {
        super(name, icon, text);
    }
}
