// Stand-in for AppCompat's alert dialog parameters: c icon, e title, g message, h/i positive text and
// listener, j/k negative text and listener.
package e;

import android.content.DialogInterface;

public class d_2 {
    public int c;
    public CharSequence e;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
}
