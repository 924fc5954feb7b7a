/*
 * OK handler for the shot-by dialog: reuses ShotOnOkListener's save-and-show logic with key
 * "shotby" and activity.shotByView as the target.
 */
package unnamed;

import android.widget.EditText;

import wda.shotonstampformi.shotonwatermarkstamp.activity.MainActivity;

/**
 * OK of the editor's "shot by" dialog: stores the entered text under "shotby" and shows it.
 */
public class ShotByOkListener extends ShotOnOkListener {

    public ShotByOkListener(MainActivity activity, EditText editText) {
        super(activity, editText, "shotby", activity.shotByView);
    }
}
