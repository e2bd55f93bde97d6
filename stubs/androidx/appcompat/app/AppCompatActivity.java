// Stand-in for AppCompat's activity base (AppCompat is served only as an AAR): a framework Activity whose Back
// goes through its back-press dispatcher.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;

public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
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
