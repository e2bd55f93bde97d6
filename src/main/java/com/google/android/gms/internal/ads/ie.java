package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * PromotionActivity's view binding: the root, then its nine views in the order the screen finds
 * them; k is the app image, l and p the two buttons.
 */
public final class ie {
    public final View j, k, l, m, n, o, p, q, r, s;

    public ie(View root, View firstImage, View firstButton, View firstLayout, View firstText, View secondLayout,
            View secondButton, View secondImage, View thirdLayout, View secondText) {
        j = root;
        k = firstImage;
        l = firstButton;
        m = firstLayout;
        n = firstText;
        o = secondLayout;
        p = secondButton;
        q = secondImage;
        r = thirdLayout;
        s = secondText;
    }
}
