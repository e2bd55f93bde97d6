/*
 * Reads a text appearance from a style resource and applies it to a TextPaint. The constructor
 * copies size, colors, style bits, generic family, font resource, shadow and letter spacing into
 * fields. a() builds a fallback typeface, b() loads the font resource synchronously and c() loads
 * it with callbacks. All of them share the cached typeface n and the finished flag m, so once m is
 * set nothing is loaded again. f() and e() apply the result to a paint.
 */
package k5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import e4.kq0;

public class d_2 {
    /**
     * Set once font resolution has ended, whether or not it succeeded; b() and c() then reuse n.
     */
    public boolean m = false;
    public Typeface n;
    public final String b;
    /**
     * Generic family used by a() when no named typeface is found: 1 sans-serif, 2 serif, 3
     * monospace, any other value the default.
     */
    public final int d;
    public final int c;
    /**
     * Font resource id; 0 makes d() return false and makes c() treat the fallback as final.
     */
    public final int l;
    public final ColorStateList a;
    public final float e;
    public final float f;

    public ColorStateList j;

    public final float g;
    /**
     * Lets g() leave the paint's letter spacing untouched when the attribute is absent, rather
     * than forcing it to 0.
     */
    public final boolean h;
    public final float i;
    public float k;

    public d_2(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, kq0.J);
        this.k = obtainStyledAttributes.getDimension(0, 0.0f);

        this.j = c_2.a(context, obtainStyledAttributes, 3);
        c_2.a(context, obtainStyledAttributes, 4);
        c_2.a(context, obtainStyledAttributes, 5);
        this.c = obtainStyledAttributes.getInt(2, 0);
        this.d = obtainStyledAttributes.getInt(1, 1);
        // Index 12 is preferred over 10 when present, and the same index supplies both the
        // resource id and the family string.
        int i2 = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.l = obtainStyledAttributes.getResourceId(i2, 0);
        this.b = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(14, false);
        this.a = c_2.a(context, obtainStyledAttributes, 6);
        this.e = obtainStyledAttributes.getFloat(7, 0.0f);
        this.f = obtainStyledAttributes.getFloat(8, 0.0f);
        this.g = obtainStyledAttributes.getFloat(9, 0.0f);
        // Recycled before the second array is obtained; a TypedArray must not be read after
        // recycle().
        obtainStyledAttributes.recycle();

        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, kq0.C);
        this.h = obtainStyledAttributes2.hasValue(0);
        this.i = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Fills n only while it is null, first from the family name with style c, then from the family
     * chosen by d. For example, d = 2 and c = 1 give a bold serif typeface.
     */
    public final void a() {
        if (this.n == null) {
            String str = this.b;
            if (str != null) {
                this.n = Typeface.create(str, this.c);
            }
        }
        if (this.n == null) {
            Typeface typeface;
            int i = this.d;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        typeface = Typeface.DEFAULT;
                    } else {
                        typeface = Typeface.MONOSPACE;
                    }
                } else {
                    typeface = Typeface.SERIF;
                }
            } else {
                typeface = Typeface.SANS_SERIF;
            }
            this.n = Typeface.create(typeface, this.c);
        }
    }

    public void g(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Keeps the requested style bits the typeface lacks. Example: c = 3 with a bold typeface
        // (style 1) gives ~1 & 3 = 2, so there is no fake bold but there is a skew of -0.25.
        int style = (~typeface.getStyle()) & this.c;
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.k);
        if (this.h) {
            textPaint.setLetterSpacing(this.i);
        }
    }

    /**
     * Resolves the typeface synchronously and caches it, re-applying style c to a loaded font. If
     * loading throws or yields null, a() supplies the fallback. Setting m makes later calls and
     * c() reuse this result.
     */
    public Typeface b(Context context) {
        if (this.m) {
            return this.n;
        }

        if (!context.isRestricted()) {
            try {
                Typeface typeface = b0.e_2.a(context, this.l);
                this.n = typeface;
                if (typeface != null) {
                    this.n = Typeface.create(typeface, this.c);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
                // Falls back to the default typeface below.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.b, e);
            }
        }
        this.a();
        this.m = true;

        return this.n;
    }

    /**
     * Applies the resolved font when d() finds it available. Otherwise it applies the fallback now
     * and starts c() with an e_2 wrapper, so a font that arrives later is applied to the same
     * paint.
     */
    public void f(Context context, TextPaint textPaint, androidx.activity.result.d_2 callback) {
        if (this.d(context)) {
            this.g(textPaint, this.b(context));
        } else {
            this.a();
            this.g(textPaint, this.n);
            this.c(context, new e_2(this, textPaint, callback));
        }
    }

    /**
     * True only when a font resource id is set, the context is not restricted and the probe
     * returns a typeface; the probe result is not stored.
     */
    public final boolean d(Context context) {
        int i = this.l;
        Typeface typeface = null;
        if (i != 0) {
            ThreadLocal<TypedValue> threadLocal = b0.e_2.a;
            if (!context.isRestricted()) {
                typeface = b0.e_2.b(context, i, new TypedValue(), 0, null, null, false, true);
            }
        }
        return typeface != null;
    }

    /**
     * Reports through callback: g(n, true) at once if resolution is already finished. Otherwise
     * the loader's callbacks later report g(n, false) or f(code).
     */
    public void c(final Context context, final androidx.activity.result.d_2 callback) {
        if (this.d(context)) {
            this.b(context);
        } else {
            this.a();
        }
        // With no font resource there is nothing to load, so the fallback from a() is final.
        if (this.l == 0) {
            this.m = true;
        }
        if (this.m) {
            callback.g(this.n, true);
            return;
        }
        try {
            b0.e_2.c_2 stubCallback = new b0.e_2.c_2() {
                public void d(int i) {
                    d_2.this.m = true;
                    callback.f(i);
                }

                public void e(Typeface typeface) {
                    d_2 appearance = d_2.this;
                    appearance.n = Typeface.create(typeface, appearance.c);
                    appearance.m = true;
                    callback.g(appearance.n, false);
                }
            };
            int i = this.l;
            ThreadLocal<TypedValue> threadLocal = b0.e_2.a;
            if (context.isRestricted()) {
                // A restricted context starts no load; stubCallback.a is called with -4 instead.
                stubCallback.a(-4, null);
            } else {
                b0.e_2.b(context, i, new TypedValue(), 0, stubCallback, null, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // A missing font resource is reported as code 1 and marks resolution finished.
            this.m = true;
            callback.f(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.b, e);
            this.m = true;
            callback.f(-3);
        }
    }

    /**
     * Applies the typeface through f(), then the color for the paint's drawableState, which is
     * opaque black when no color list is set. Last comes the shadow, with radius g, offsets e and
     * f, and color 0 (transparent) when no shadow color is set.
     */
    public void e(Context context, TextPaint textPaint, androidx.activity.result.d_2 callback) {
        this.f(context, textPaint, callback);
        ColorStateList colorStateList = this.j;
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : 0xFF000000);
        float f = this.g;
        float f2 = this.e;
        float f3 = this.f;
        ColorStateList colorStateList2 = this.a;
        textPaint.setShadowLayer(f, f2, f3, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }
}
