/*
 * Builds the EMV screen's view binding. inflate creates the layout with no parent and looks up
 * each used view once; the detached root shows only after the caller sets it as content or adds it
 * to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.drawerlayout.widget.DrawerLayout;

import keum.daniel25.nfcreader1.R;

/**
 * The views of activity_emv that the EMV screen uses through its binding.
 */
public class ActivityEmvBinding {
    public final DrawerLayout root;
    public final LinearLayout rootLayout;
    public final TextView logView;
    public final TextView rawDataView;
    public final ToggleButton toggleButton;
    public final LinearLayout infoLayout;
    public final LinearLayout resultLayout;
    public final LinearLayout scanLayout;
    public final TextView cardNumberView;
    public final TextView expireDateView;
    public final TextView companyView;
    public final TextView cardTypeView;

    /**
     * Private, so inflate is the only way to build a binding. Each lookup searches the whole tree
     * under root. An id absent from activity_emv leaves that field null rather than failing here,
     * and the fault surfaces only at first use.
     */
    private ActivityEmvBinding(DrawerLayout root) {
        this.root = root;
        rootLayout = root.findViewById(R.id.rootLayout);
        logView = root.findViewById(R.id.logView);
        rawDataView = root.findViewById(R.id.rawDataView);
        toggleButton = root.findViewById(R.id.toggleButton);
        infoLayout = root.findViewById(R.id.infoLayout);
        resultLayout = root.findViewById(R.id.resultLayout);
        scanLayout = root.findViewById(R.id.scanLayout);
        cardNumberView = root.findViewById(R.id.cardNumberView);
        expireDateView = root.findViewById(R.id.expireDateView);
        companyView = root.findViewById(R.id.companyView);
        cardTypeView = root.findViewById(R.id.cardTypeView);
    }

    public static ActivityEmvBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view.
        // The layout's top element must therefore be a DrawerLayout, or this cast fails. Without a
        // parent, the root's layout parameters from the file are not applied.
        return new ActivityEmvBinding((DrawerLayout) inflater.inflate(R.layout.activity_emv, null, false));
    }
}
