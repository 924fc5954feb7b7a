/*
 * Builds and shows an AlertDialog with a title, positive and negative buttons and one custom view
 * with spacing on each side. The buttons go into the wrapped AlertDialog.Builder as soon as they
 * are set. The view, its spacing and params.title are held until show(), which reads them once.
 */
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
    }

    public static class Builder {
        public final Params params = new Params();
        private final AlertDialog.Builder builder;
        private View view;
        /**
         * Spacing around the view in pixels, passed unchanged to AlertDialog.setView; all zero
         * until setView is called.
         */
        private int left, top, right, bottom;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setView(View view, int left, int top, int right, int bottom) {
            this.view = view;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog show() {
            // The title is read here, so params.title may change any time before show(). setView
            // with spacing is a method of AlertDialog and not of its builder, so it must come
            // after create() and before show().
            AlertDialog dialog = builder.setTitle(params.title).create();
            dialog.setView(view, left, top, right, bottom);
            dialog.show();
            return dialog;
        }
    }
}
