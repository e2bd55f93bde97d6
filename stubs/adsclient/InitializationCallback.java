// Stand-in for the Google Mobile Ads SDK's background start: a task that initializes the SDK on the thread
// that runs it (the int only tells the two background paths apart).
package adsclient;

import android.content.Context;

public class InitializationCallback implements Runnable {
    private final MobileAdsManager manager;
    private final Context context;

    public InitializationCallback(MobileAdsManager manager, Context context, int path) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeSdk(context);
    }
}
