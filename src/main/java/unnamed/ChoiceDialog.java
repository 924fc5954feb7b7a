/*
 * Wraps a platform AlertDialog built from AndroidX AlertParams. Callers fill Builder.params field
 * by field, create() copies the context, title, items, checked index and click listener into an
 * AlertDialog.Builder, and show and dismiss pass straight to that dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/**
 * Single-choice list dialog of the settings screen, built from the AlertParams its caller fills.
 */
public class ChoiceDialog {

    public final AlertDialog dialog;

    public ChoiceDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        /**
         * Only mContext, mTitle, mItems, mCheckedItem, mOnClickListener and mIsSingleChoice are
         * read, and only when create() runs, so they may be set in any order before it.
         */
        public final AlertController.AlertParams params;

        public Builder(Context context) {
            params = new AlertController.AlertParams(context);
        }

        public ChoiceDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(params.mContext).setTitle(params.mTitle);
            // mIsSingleChoice alone picks the radio-button list with mCheckedItem preselected;
            // otherwise a plain item list is built and mCheckedItem is ignored.
            if (params.mIsSingleChoice) {
                builder.setSingleChoiceItems(params.mItems, params.mCheckedItem, params.mOnClickListener);
            } else {
                builder.setItems(params.mItems, params.mOnClickListener);
            }
            return new ChoiceDialog(builder.create());
        }
    }
}
