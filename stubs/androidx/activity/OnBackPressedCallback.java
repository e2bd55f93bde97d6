// Stand-in for AndroidX's back-press callback (AndroidX is served only as AARs, under other names).
package androidx.activity;

public abstract class OnBackPressedCallback {
    public abstract void handleOnBackPressed();
}
