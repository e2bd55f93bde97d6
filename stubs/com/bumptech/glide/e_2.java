// Stand-in for the view binding helper that looks up a layout's child views.
package com.bumptech.glide;

import android.view.View;

public final class e_2 {

    /** Returns the view with the given id under root, or null when there is none. */
    public static View f(View root, int id) {
        return root.findViewById(id);
    }
}
