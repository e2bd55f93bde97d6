/*
 * Subclass of c_2 with no state or behavior of its own. Its constructor takes an extra AdSize
 * argument and passes the other ten arguments, in order, to the superclass constructor.
 */
package k3;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import com.google.android.gms.ads.AdSize;

@ParametersAreNonnullByDefault
public class g_2 extends c_2 {

    public g_2(@RecentlyNonNull Context context, @RecentlyNonNull String str, @RecentlyNonNull Bundle bundle, @RecentlyNonNull Bundle bundle2, boolean flag, Location location, int i, int i2, @RecentlyNonNull String str2, AdSize adSize, @RecentlyNonNull String str3) {
        super(context, str, bundle, bundle2, flag, location, i, i2, str2, str3);
    }
}
