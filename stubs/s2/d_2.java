// Stand-in for Glide's drawable image-view target.
package s2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class d_2 extends e_2 {

    public d_2(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}
