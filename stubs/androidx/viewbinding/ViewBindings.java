// Stand-in for AndroidX View Binding's lookup helper (served only as an AAR): finds a layout's child views.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {

    /** Returns the view with the given id under root, or null when there is none. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
