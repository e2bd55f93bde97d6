package common;

import util.DialogNoListener;

/**
 * The EMV screen's cancel button: closes the dialog.
 */
public class AlertCancel extends DialogNoListener {
    public AlertCancel(int button) {
    }
}
