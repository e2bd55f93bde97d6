/*
 * Routes each header tap by the index fixed at construction, with one listener made per button.
 * The activity it holds supplies the drawer view, the context for the store intent and the Back
 * action.
 */
package common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import helpers.Constants;
import keum.daniel25.nfcreader1.R;

/**
 * The EMV screen's header buttons: 0 opens the drawer, 1 the EMF sound meter's store page,
 * 2 goes back.
 */
public class ButtonClick implements View.OnClickListener {
    private final Activity activity;
    private final int button;

    public ButtonClick(Activity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        switch (button) {
            case 0:
                // The drawer is looked up on every tap, so the activity's layout must hold a
                // drawer_layout view; the start-side drawer is opened.
                DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
                drawerLayout.openDrawer(drawerLayout.findDrawerWithGravity(Gravity.START));
                break;
            case 1:
                Constants.openStorePage(activity, "com.example.emfsoundmeter");
                break;
            // Every index other than 0 and 1, not only 2, goes back.
            default:
                activity.onBackPressed();
                break;
        }
    }
}
