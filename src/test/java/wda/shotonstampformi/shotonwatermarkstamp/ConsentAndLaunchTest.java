/*
 * Robolectric tests of the consent screen and the launcher. Agreement refuses to continue until
 * its checkbox is ticked, opens the privacy policy page from its link, stores isAgree in the
 * default preferences and forwards to LauncherActivity. A later launch with consent already stored
 * forwards at once. LauncherActivity must fill adConfig and hand over to SplashActivity.
 */
package wda.shotonstampformi.shotonwatermarkstamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import wda.shotonstampformi.shotonwatermarkstamp.adClass.LauncherActivity;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndLaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Class name of the explicit component the intent targets; it throws for an intent with no
     * component.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void consentIsAskedOnceThenSkipped() {
        Agreement agreement = Robolectric.setupActivity(Agreement.class);
        agreement.findViewById(R.id.getStarted).performClick();
        assertEquals("Agree our Term and Condition", ShadowToast.getTextOfLatestToast());
        assertFalse(agreement.isFinishing());
        // getNextStartedActivity takes intents off the queue, so null here proves the unticked tap
        // started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        agreement.findViewById(R.id.agreement).performClick();
        assertEquals("https://privacypolicy.example/2019/10/privacy-policy.html?m=1",
                shadowOf(app).getNextStartedActivity().getDataString());

        // Ticking the box directly, then tapping again, must store consent, forward to
        // LauncherActivity and finish this screen.
        agreement.checkBox.setChecked(true);
        agreement.findViewById(R.id.getStarted).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isAgree", false));
        assertEquals(LauncherActivity.class.getName(), target(shadowOf(app).getNextStartedActivity()));
        assertTrue(agreement.isFinishing());

        // A second Agreement created after consent is stored forwards during its own setup with no
        // tap, reading isAgree from the same preferences.
        Agreement later = Robolectric.setupActivity(Agreement.class);
        assertEquals(LauncherActivity.class.getName(), target(shadowOf(app).getNextStartedActivity()));
        assertTrue(later.isFinishing());
    }

    @Test
    public void launcherFillsAdConfigAndOpensHome() {
        // Clearing the static first proves that this launch set it and that no earlier test did.
        LauncherActivity.adConfig = null;
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertNotNull(LauncherActivity.adConfig);
        assertEquals(app.getString(R.string.more_apps), LauncherActivity.adConfig.getMoreapp());
        assertEquals(SplashActivity.class.getName(), target(shadowOf(app).getNextStartedActivity()));
        assertTrue(launcher.isFinishing());
    }
}
