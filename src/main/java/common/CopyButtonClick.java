package common;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import keum.daniel25.nfcreader1.EmvCardReaderActivity;

/**
 * The EMV screen's copy button: copies the card's raw data when a card is shown, else the current
 * tag text.
 */
public final class CopyButtonClick extends CopyClick {
    private final EmvCardReaderActivity activity;

    public CopyButtonClick(EmvCardReaderActivity activity, ImageButton button, int action) {
        super(action, (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE), activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextView rawData = activity.binding.rawDataView;
        copy(rawData.getVisibility() == View.VISIBLE ? rawData.getText() : activity.currentTagView.getText());
    }
}
