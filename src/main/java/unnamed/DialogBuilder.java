package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Text entry dialog of the editor: a title, one view spaced inside the dialog, and OK and Cancel
 * buttons.
 */
public class DialogBuilder {

    public static class Params {
        public CharSequence title;
        public View view;
        public int viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom;
        public CharSequence positiveText, negativeText;
        public DialogInterface.OnClickListener positiveListener, negativeListener;
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view, int left, int top, int right, int bottom) {
            params.view = view;
            params.viewSpacingLeft = left;
            params.viewSpacingTop = top;
            params.viewSpacingRight = right;
            params.viewSpacingBottom = bottom;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(params.title)
                    .setPositiveButton(params.positiveText, params.positiveListener)
                    .setNegativeButton(params.negativeText, params.negativeListener)
                    .create();
            dialog.setView(params.view, params.viewSpacingLeft, params.viewSpacingTop,
                    params.viewSpacingRight, params.viewSpacingBottom);
            dialog.show();
            return dialog;
        }
    }
}
