/*
 * Saves the dialog EditText's text under a preference key and shows it in a TextView. The public
 * constructor binds "shoton" and activity.shotOnView; the protected one lets a subclass choose
 * both, as ShotByOkListener does.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import wda.shotonstampformi.shotonwatermarkstamp.activity.MainActivity;

/**
 * OK of the editor's "shot on" dialog: stores the entered text under "shoton" and shows it. An
 * empty entry keeps what was stored. ShotByOkListener does the same for "shotby".
 */
public class ShotOnOkListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText editText;
    public final String key;
    public final TextView textView;

    public ShotOnOkListener(MainActivity activity, EditText editText) {
        this(activity, editText, "shoton", activity.shotOnView);
    }

    protected ShotOnOkListener(MainActivity activity, EditText editText, String key, TextView textView) {
        this.activity = activity;
        this.editText = editText;
        this.key = key;
        this.textView = textView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = editText.getText().toString();
        // Empty text returns before anything is written, so OK on a blank field keeps both the
        // stored and the shown value; text of spaces only is not empty and is saved.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        activity.prefsEditor.putString(key, text);
        // commit writes synchronously, so the value is stored before the view changes;
        // activity.prefsEditor must already exist when OK is pressed.
        activity.prefsEditor.commit();
        textView.setText(text);
    }
}
