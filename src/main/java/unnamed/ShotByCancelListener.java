/*
 * Cancel handler for the shot-by dialog; it inherits ShotOnCancelListener's onClick, which only
 * cancels the dialog.
 */
package unnamed;

import wda.shotonstampformi.shotonwatermarkstamp.activity.MainActivity;

/**
 * Cancel of the editor's "shot by" dialog: closes it and changes nothing.
 */
public class ShotByCancelListener extends ShotOnCancelListener {

    public ShotByCancelListener(MainActivity activity) {
        super(activity);
    }
}
