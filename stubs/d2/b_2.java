// Stand-in for Material's alert dialog builder: AppCompat's builder, with its parameters also under l.
package d2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class b_2 extends AlertDialog.Builder {
    public final Object l = a;
    private final Context context;

    public b_2(Context context) {
        super(context);
        this.context = context;
    }

    /** Sets the positive (OK) button's listener. */
    public b_2 y(DialogInterface.OnClickListener listener) {
        a.h = context.getText(android.R.string.ok);
        a.i = listener;
        return this;
    }

    public AlertDialog f() {
        return a();
    }
}
