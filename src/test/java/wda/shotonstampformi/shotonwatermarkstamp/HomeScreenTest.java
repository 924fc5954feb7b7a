/*
 * Robolectric tests of the home SplashActivity's buttons. Start asks for storage permissions
 * through Dexter and opens the editor once they are granted; denial opens nothing. Creations opens
 * MyCreationActivity, share sends an icon through the FileProvider, rate opens the Play Store page
 * or shows a toast, more apps needs a network, and Back goes to FinishActivity. Setup runs
 * LauncherActivity and builds home from the intent it started, so adConfig is already filled.
 */
package wda.shotonstampformi.shotonwatermarkstamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import wda.shotonstampformi.shotonwatermarkstamp.activity.MainActivity;
import wda.shotonstampformi.shotonwatermarkstamp.activity.MyCreationActivity;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.FinishActivity;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.LauncherActivity;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Both storage permissions the buttons request; granting them on the shadow application makes
     * Dexter report them as granted.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity home;

    @Before
    public void openHome() {
        Robolectric.setupActivity(LauncherActivity.class);
        home = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Grants storage first so Dexter answers without asking, taps the button and idles the main
     * looper so the permission callback runs before the asserts.
     */
    private void tapGranted(int id) {
        shadowOf(app).grantPermissions(STORAGE);
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAsksDexterThenOpensEditorAfterTheAdFails() {
        home.findViewById(R.id.iv_start).performClick();
        Intent dexter = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        shadowOf(app).grantPermissions(STORAGE);
        // Creating DexterActivity lets it check the granted permissions; idling delivers the
        // callback. After that the ad fails, and home must start the editor for result with
        // request code 123 and close its progress dialog.
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult editor = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(123, editor.requestCode);
        assertFalse(home.progressDialog.isShowing());
    }

    @Test
    public void deniedPermissionsStartNothing() {
        home.findViewById(R.id.iv_start).performClick();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Denied results are fed into Dexter's own last permission request, as the system would
        // return them.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The only intent started is the permission request Dexter issued, and the queue is then
        // empty, so neither the editor nor anything else opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(home.progressDialog.isShowing());
    }

    @Test
    public void myCreationsOpensTheCreationsScreen() {
        tapGranted(R.id.iv_creation);
        ShadowActivity.IntentForResult creations = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MyCreationActivity.class.getName(), creations.intent.getComponent().getClassName());
    }

    @Test
    public void shareSendsTheIconThroughTheFileProvider() {
        tapGranted(R.id.iv_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream uri uses the app's FileProvider authority and the text ends with the
        // store details link for this package. The icon is written to image.png in the external
        // cache, 108 pixels wide.
        assertEquals("wda.shotonstampformi.shotonwatermarkstamp.provider", stream.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        File image = new File(home.getExternalCacheDir(), "image.png");
        assertEquals(108, BitmapFactory.decodeFile(image.getPath()).getWidth());
    }

    @Test
    public void rateOpensTheStorePageOrToastsWithoutAStore() {
        home.findViewById(R.id.iv_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());

        // checkActivities(true) makes startActivity throw when nothing resolves the intent, which
        // leads the screen to its no-store toast.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.iv_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsNeedsANetwork() {
        home.findViewById(R.id.iv_more).performClick();
        assertEquals(LauncherActivity.adConfig.getMoreapp(), shadowOf(app).getNextStartedActivity().getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network NetworkUtils reports offline, so the button shows a toast and
        // starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.findViewById(R.id.iv_more).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backOpensTheExitScreen() {
        home.onBackPressed();
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), exit.getComponent().getClassName());
        // Back starts the exit screen but keeps home open, so exit_no has a screen to return to.
        assertFalse(home.isFinishing());

        FinishActivity stay = Robolectric.buildActivity(FinishActivity.class, exit).setup().get();
        stay.findViewById(R.id.exit_no).performClick();
        assertTrue(stay.isFinishing());
        // A fresh FinishActivity is built for each button, because the first one is already
        // finishing.
        FinishActivity leave = Robolectric.buildActivity(FinishActivity.class, exit).setup().get();
        leave.findViewById(R.id.exit_yes).performClick();
        assertTrue(leave.isFinishing());
    }
}
