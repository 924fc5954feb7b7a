/*
 * Previews the stamped bitmap the editor leaves in the static MainActivity.resultBitmap. On Save
 * it writes that bitmap as a full-quality JPEG into Pictures/<app name> on external storage and
 * reports the path or a failure in a toast. resultBitmap must be set before this screen starts.
 */
package wda.shotonstampformi.shotonwatermarkstamp.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import wda.shotonstampformi.shotonwatermarkstamp.R;

/**
 * Shows MainActivity.resultBitmap; Save writes it as a JPEG into Pictures/<app name>, the folder
 * MyCreationActivity lists.
 */
public class SaveImageActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        ((ImageView) findViewById(R.id.stamped_image)).setImageBitmap(MainActivity.resultBitmap);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });
    }

    public void saveImage() {
        // The result of mkdirs is ignored; if the folder cannot be made, createTempFile throws
        // IOException and the failure toast appears.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getString(R.string.app_name));
        dir.mkdirs();
        try {
            // createTempFile picks a new unique name of the form Stamp-<digits>.jpg, so repeated
            // saves never overwrite earlier ones.
            File file = File.createTempFile("Stamp-", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting; try-with-resources closes the stream
                // even when compress throws.
                MainActivity.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_LONG).show();
        }
    }
}
