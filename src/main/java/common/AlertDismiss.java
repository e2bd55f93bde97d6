package common;

import util.DialogNoListener;

/**
 * The EMV screen's OK button on a message: closes the dialog.
 */
public class AlertDismiss extends DialogNoListener {
    public AlertDismiss(int button) {
    }
}
