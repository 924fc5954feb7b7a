package wda.shotonstampformi.shotonwatermarkstamp.adClass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Fills adConfig, which the other screens read, then opens the home screen.
 */
public class LauncherActivity extends Activity {

    /**
     * Null until this activity's onCreate runs, which is why every test launches LauncherActivity
     * before other screens.
     */
    public static AdConfig adConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adConfig = new AdConfig(this);
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing here keeps Back from returning to this empty launcher.
        finish();
    }
}
