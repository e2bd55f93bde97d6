// Stand-in for AppCompat's activity base (AppCompat is served only as an AAR, under other names): a framework
// Activity whose Back goes through its back-press dispatcher, h().
package e;

import android.app.Activity;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;

public class e_2 extends Activity {
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();

    public OnBackPressedDispatcher h() {
        return backDispatcher;
    }

    /** As AppCompat declares it for Kotlin callers: not the framework's nullable view. */
    @Override
    @android.annotation.NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
