// Stand-in for Glide's animated (GIF) drawable type; only its class is used.
package m2;

import android.graphics.drawable.Drawable;

public abstract class c_2 extends Drawable {
}
