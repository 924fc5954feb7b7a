/*
 * Robolectric tests of MyCreationActivity, which lists the images in Pictures/<app name>. With two
 * saved JPEGs the list shows two rows, the first showing the file listed last, and the back button
 * closes the screen. An empty folder gives a toast and closes at once.
 */
package wda.shotonstampformi.shotonwatermarkstamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import wda.shotonstampformi.shotonwatermarkstamp.activity.MyCreationActivity;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    private final File folder = new File(Environment.getExternalStorageDirectory(),
            "Pictures/" + RuntimeEnvironment.getApplication().getString(R.string.app_name));

    @Before
    public void launch() {
        // External storage is marked mounted before each test so the creations screen can read the
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupActivity(LauncherActivity.class);
    }

    @Test
    public void savedImagesShowLastListedFirstAndBackCloses() throws Exception {
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        // Idling lets the RecyclerView lay out its rows so getChildCount counts them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = creations.findViewById(R.id.image_list);
        assertEquals(2, list.getChildCount());
        // The expected order comes from File.listFiles itself, which is unsorted, so the test
        // checks the reverse of that order and not of the names.
        File[] listed = folder.listFiles();
        ImageView first = list.getChildAt(0).findViewById(R.id.frame);
        // The row's bitmap was decoded from a file, and the shadow records that path.
        assertEquals(listed[1].getAbsolutePath(),
                shadowOf(((BitmapDrawable) first.getDrawable()).getBitmap()).getCreatedFromPath());

        creations.findViewById(R.id.back).performClick();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void anEmptyFolderToastsAndCloses() {
        // No files are written in this test, so the screen finds nothing to list.
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals("No Images Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(creations.isFinishing());
    }
}
