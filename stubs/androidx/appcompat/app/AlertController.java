// Stand-in for androidx.appcompat's AlertController, whose served version is package-private:
// only the public AlertParams with the fields a single-choice dialog needs (unnamed.ChoiceDialog).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence[] mItems;
        public DialogInterface.OnClickListener mOnClickListener;
        public int mCheckedItem = -1;
        public boolean mIsSingleChoice;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
