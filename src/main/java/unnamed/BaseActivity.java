package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Base of the home and creations screens. Back presses go through backPressedDispatcher; with no
 * callback registered it falls back to the plain Activity back, which finishes the screen.
 */
public class BaseActivity extends Activity {

    public final OnBackPressedDispatcher backPressedDispatcher = new OnBackPressedDispatcher(new Runnable() {
        @Override
        public void run() {
            BaseActivity.super.onBackPressed();
        }
    });
}
