package base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base of the promotion screen: Back goes through its dispatcher.
 */
public class BaseActivity extends AppCompatActivity {
    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }
}
