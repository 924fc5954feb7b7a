/*
 * Robolectric tests of the editor MainActivity: the shot-on and shot-by text dialogs, the
 * gallery-to-cropper-to-save flow, and recovery from a crop error. Each test runs LauncherActivity
 * first so adConfig is set before the editor starts.
 */
package wda.shotonstampformi.shotonwatermarkstamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import wda.shotonstampformi.shotonwatermarkstamp.activity.MainActivity;
import wda.shotonstampformi.shotonwatermarkstamp.activity.SaveImageActivity;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private MainActivity editor;

    @Before
    public void openEditor() {
        Robolectric.setupActivity(LauncherActivity.class);
        editor = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Taps the button that opens a text dialog and types into the first child of the dialog's
     * custom panel, the view placed by DialogBuilder's setView. It then presses the given button
     * and idles the main looper so posted work finishes before the asserts.
     */
    private AlertDialog enter(int button, String text, int which) {
        editor.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void shotOnDialogStoresAndShowsTheEnteredText() {
        AlertDialog dialog = enter(R.id.shoton, "Pixel Nine", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Device Model", shadowOf(dialog).getTitle().toString());
        assertEquals("Pixel Nine", editor.prefs.getString("shoton", null));
        assertEquals("Pixel Nine", editor.shotOnView.getText().toString());

        // OK on empty text and then Cancel with text must both leave the value stored and shown by
        // the first entry.
        enter(R.id.shoton, "", DialogInterface.BUTTON_POSITIVE);
        dialog = enter(R.id.shoton, "Ignored", DialogInterface.BUTTON_NEGATIVE);
        // Cancel closes the dialog through ShotOnCancelListener without touching the preferences.
        assertFalse(dialog.isShowing());
        assertEquals("Pixel Nine", editor.prefs.getString("shoton", null));
        assertEquals("Pixel Nine", editor.shotOnView.getText().toString());
    }

    @Test
    public void shotByDialogStoresAndShowsTheEnteredText() {
        AlertDialog dialog = enter(R.id.shotby, "Ann", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Shot by Name", shadowOf(dialog).getTitle().toString());
        assertEquals("Ann", editor.prefs.getString("shotby", null));
        assertEquals("Ann", editor.shotByView.getText().toString());
    }

    /**
     * Native graphics mode draws real pixels, so the stamp can be found by comparing pixel
     * colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryCropsStampsAndSavesThePicture() throws Exception {
        File picked = new File(editor.getCacheDir(), "picked.png");
        // An 800 by 600 image of one flat colour, saved as PNG in the cache, so any drawn stamp
        // shows up as a changed pixel.
        Bitmap source = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(20, 40, 60));
        try (FileOutputStream out = new FileOutputStream(picked)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        editor.findViewById(R.id.gallery).performClick();
        // The gallery button starts the cropper for result with request code 203; the cropper then
        // asks for content itself, and that request is answered with the picked file's uri.
        ShadowActivity.IntentForResult toCropper = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(203, toCropper.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, toCropper.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(cropper.isFinishing());
        // Handing the cropper's result code and data back to the editor triggers the stamping and
        // then the start of the save screen.
        shadowOf(editor).receiveResult(toCropper.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The result keeps the 800 width. The pixel at (80,530) near the bottom-left changes and
        // the one at (790,10) near the top-right does not, so with default settings the stamp
        // lands low on the left.
        Bitmap stamped = MainActivity.resultBitmap;
        assertEquals(800, stamped.getWidth());
        assertNotEquals(source.getPixel(80, 530), stamped.getPixel(80, 530));
        assertEquals(source.getPixel(790, 10), stamped.getPixel(790, 10));
        // The editor also records a temporary file path under temppath, and that file must exist.
        assertTrue(new File(editor.prefs.getString("temppath", null)).isFile());

        // The save screen is built from the intent the editor started; after Save exactly one
        // JPEG, 600 pixels high, must be in Pictures/<app name>.
        Intent toSave = shadowOf(editor).getNextStartedActivity();
        SaveImageActivity save = Robolectric.buildActivity(SaveImageActivity.class, toSave).setup().get();
        save.findViewById(R.id.save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(),
                "Pictures/" + editor.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(600, options.outHeight);
    }

    @Test
    public void aCropErrorReopensTheCropper() {
        editor.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult toCropper = shadowOf(editor).getNextStartedActivityForResult();
        // Result 204 with no data for the editor's 203 request must make it start
        // CropImageActivity again with the same request code.
        shadowOf(editor).receiveResult(toCropper.intent, 204, null);
        ShadowActivity.IntentForResult again = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(203, again.requestCode);
        assertEquals(CropImageActivity.class.getName(), again.intent.getComponent().getClassName());
    }
}
