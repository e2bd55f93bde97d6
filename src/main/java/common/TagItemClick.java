/*
 * Maps a tapped drawer row back to its MenuEntry by position, then picks the store page by that
 * entry's name.
 */
package common;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import helpers.Constants;

import java.util.List;

/**
 * Opens the store page of the drawer entry that was tapped; other names do nothing.
 */
public class TagItemClick implements AdapterView.OnItemClickListener {
    /**
     * Must be the same list the drawer adapter shows, so that a position indexes the entry that
     * was on screen.
     */
    private final List<MenuEntry> items;
    private final Activity activity;

    public TagItemClick(List<MenuEntry> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Names must match exactly; any other name falls through with nothing done, and a null
        // name throws, as a String switch does.
        switch (items.get(position).name) {
            case "EMF_Sound":
                Constants.openStorePage(activity, "com.example.emfsoundmeter");
                break;
            case "Magnifier":
                Constants.openStorePage(activity, "com.example.magnifier");
                break;
        }
    }
}
