package base;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Activity base of the promotion screen: Back goes through its dispatcher.
 */
public class BaseActivity extends e.e_2 {
    public OnBackPressedDispatcher getBackDispatcher() {
        return h();
    }
}
