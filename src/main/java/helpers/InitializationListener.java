package helpers;

import android.util.Log;

import f3.InitializationStatus;
import f3.OnInitializationCompleteListener;

/**
 * The application's listener for the ads SDK start; it notes that the SDK is ready.
 */
public class InitializationListener implements OnInitializationCompleteListener {
    @Override
    public void a(InitializationStatus initializationStatus) {
        Log.i("GlobalVal", "Mobile ads initialized");
    }
}
