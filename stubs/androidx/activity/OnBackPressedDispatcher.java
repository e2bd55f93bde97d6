// Stand-in for AndroidX's back-press dispatcher: Back goes to the callback added last, if any.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    public void addCallback(Activity owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    /** Hands Back to the last callback; false when there is none. */
    public boolean onBackPressed() {
        if (callbacks.isEmpty()) {
            return false;
        }
        callbacks.get(callbacks.size() - 1).handleOnBackPressed();
        return true;
    }
}
