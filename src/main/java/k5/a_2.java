/*
 * Passes a typeface result into a helper reached through the target. Both callback paths end in n.
 * Once this instance is flagged, n does nothing. Otherwise it flags the helper's pending a_2
 * instance, stores the typeface and calls j only on a change.
 */
package k5;

import android.graphics.Typeface;

public final class a_2 extends androidx.activity.result.d_2 {
    public final Typeface a;
    public final a_3 b;
    /**
     * Once true, every later call to n returns at once. Any a_2 held in the helper's w field,
     * possibly this one, gets this flag set by n.
     */
    public boolean c;

    // Cancels the helper's pending callback and applies the typeface if it changed.
    public final void n(Typeface typeface) {
        boolean changed = false;
        if (this.c) {
            return;
        }
        h5.c_2 helper = ((h5.b_2) this.b).a;
        a_2 pendingCallback = helper.w;
        if (pendingCallback != null) {
            pendingCallback.c = true;
        }
        if (helper.t != typeface) {
            helper.t = typeface;
            changed = true;
        }
        if (changed) {
            helper.j();
        }
    }

    public a_2(a_3 target, Typeface typeface) {
        this.a = typeface;
        this.b = target;
    }

    @Override
    public void f(int i) {
        // The int argument is ignored; the typeface given at construction is applied instead.
        n(this.a);
    }

    @Override
    public void g(Typeface typeface, boolean z) {
        n(typeface);
    }

    public interface a_3 {
    }
}
