/*
 * Wraps a callback so a delivered typeface is first applied to the stored TextPaint through the
 * appearance's g method and then passed on, flag included. Failure codes are forwarded unchanged.
 */
package k5;

import android.graphics.Typeface;
import android.text.TextPaint;

public class e_2 extends androidx.activity.result.d_2 {
    public final d_2 c;
    public final TextPaint a;
    public final androidx.activity.result.d_2 b;

    public e_2(d_2 appearance, TextPaint paint, androidx.activity.result.d_2 callback) {
        this.c = appearance;
        this.a = paint;
        this.b = callback;
    }

    public void f(int i) {
        this.b.f(i);
    }

    public void g(Typeface typeface, boolean z) {
        this.c.g(this.a, typeface);
        this.b.g(typeface, z);
    }
}
