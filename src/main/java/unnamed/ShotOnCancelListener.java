/*
 * Dialog button handler that cancels its dialog and does nothing else. The activity argument is
 * accepted but never stored, so the shot-on and shot-by dialogs share the behaviour.
 */
package unnamed;

import android.content.DialogInterface;

import wda.shotonstampformi.shotonwatermarkstamp.activity.MainActivity;

/**
 * Cancel of the editor's "shot on" dialog: closes it and changes nothing.
 */
public class ShotOnCancelListener implements DialogInterface.OnClickListener {

    public ShotOnCancelListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
