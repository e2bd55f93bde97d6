/*
 * Subclass of c_2 whose constructor takes a trailing e4.tu argument and passes the other ten
 * arguments, in their given order, to the superclass constructor.
 */
package k3;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import e4.tu;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class l_2 extends c_2 {

    public l_2(Context context, String str, Bundle bundle, Bundle bundle2, boolean flag, Location location, int i, int i2, String str2, String str3, tu options) {
        super(context, str, bundle, bundle2, flag, location, i, i2, str2, str3);
    }
}
