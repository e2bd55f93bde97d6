package helpers;

/**
 * A row of the drawer list: the name that its click handler switches on, an icon and a text.
 */
public class DrawerItem {
    public final String name;
    public final int icon;
    public final String text;

    public DrawerItem(String name, int icon, String text) {
        this.name = name;
        this.icon = icon;
        this.text = text;
    }
}
