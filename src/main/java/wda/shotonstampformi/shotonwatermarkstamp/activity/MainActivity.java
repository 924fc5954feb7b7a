/*
 * Lets the user set "shot on" and "shot by" captions, pick a logo and open further settings, then
 * crops a chosen image and stamps the captions and logo onto it. onCreate writes first-run
 * defaults into the package-named SharedPreferences, the dialogs and other screens edit those
 * values, and onActivityResult rereads every value when a crop succeeds. It then draws onto a
 * mutable copy of the cropped bitmap and publishes that copy in resultBitmap. It also writes a
 * JPEG to a hidden temp folder, stores its path under "temppath" and opens SaveImageActivity. An
 * interstitial ad is prepared and loaded in onCreate and is shown, if ready, when the logo or
 * advanced screens are opened.
 */
package wda.shotonstampformi.shotonwatermarkstamp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageBuilder;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageResult;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.DialogBuilder;
import unnamed.ShotByCancelListener;
import unnamed.ShotByOkListener;
import unnamed.ShotOnCancelListener;
import unnamed.ShotOnOkListener;

import wda.shotonstampformi.shotonwatermarkstamp.R;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.LauncherActivity;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the latest watermarked image in a static field, so it can be read without an instance
     * of this activity.
     */
    public static Bitmap resultBitmap;
    public TextView shotByView;
    public TextView shotOnView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String shotOn, shotBy, fontName, position;
    /**
     * textSize is a text size in pixels for the "shot on" line, and it also sets both logo sizes:
     * textSize + 86 for logoBitmap and textSize + 50 for the drawn logo. logoId is a drawable
     * resource id, where 0 means unset.
     */
    public int textSize, logoId;
    public Uri imageUri;
    public Bitmap logoBitmap;
    public InterstitialAd interstitialAd;
    /**
     * Both bitmaps are kept as fields so the next crop result can recycle the previous pair before
     * decoding a new image.
     */
    public Bitmap sourceBitmap = null;
    public Bitmap watermarkedBitmap = null;

    /**
     * Upper-cases the first letter after the start or after any whitespace and leaves every other
     * character as it is. A non-letter does not use up the pending capital, so "redmi note 8pro"
     * becomes "Redmi Note 8Pro". Null or empty input is returned unchanged.
     */
    public static String capitalizeWords(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        char[] arr = text.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    /**
     * Does nothing if an ad is already loaded, otherwise it replaces the ad object with a new one.
     * It must run before loadInterstitialAd, which does nothing while interstitialAd is null.
     */
    public void prepareInterstitialAd(final Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return;
        }
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as one is dismissed, so a later showInterstitialAd
                // call has something to show.
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
            }
        });

    }

    /**
     * Skips quietly when no ad has finished loading, so callers never wait for an ad.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // The retry below reuses the crop request code, so its result also lands here.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult cropResult = result == null ? null : (CropImageResult) result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            if (resultCode == RESULT_OK) {

                // onCreate has normally stored all six keys already, so these defaults apply only
                // when a key is missing.
                shotOn = prefs.getString("shoton", capitalizeWords(Build.MODEL));
                shotBy = prefs.getString("shotby", getResources().getString(R.string.app_name));
                fontName = prefs.getString("font", "Watermark.ttf");
                textSize = prefs.getInt("size", 100);
                position = prefs.getString("position", "LEFT-BOTTOM");
                logoId = prefs.getInt("logoid", 0);
                imageUri = cropResult.uri;

                // logoBitmap is a square of textSize + 86, which is 186 px for the default size of
                // 100. The layouts below use its width as a spacing unit even though they draw the
                // smaller scaledLogo.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), logoId);
                int h = textSize + 86; // height in pixels
                int w = textSize + 86; // width in pixels
                logoBitmap = Bitmap.createScaledBitmap(bm, w, h, true);


                try {
                    // Recycling the previous run's bitmaps frees their pixel memory before a
                    // possibly large new decode. Setting the fields to null means nothing later
                    // reads a recycled bitmap through them.
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                        sourceBitmap = null;
                    }
                    if (watermarkedBitmap != null && !watermarkedBitmap.isRecycled()) {
                        watermarkedBitmap.recycle();
                        watermarkedBitmap = null;
                    }

                    try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                        sourceBitmap = BitmapFactory.decodeStream(in);
                    }

                    // getConfig can return null when the format has no matching Config, and
                    // createBitmap needs a non-null one, so ARGB_8888 is used as the fallback.
                    Bitmap.Config bitmapConfig = sourceBitmap.getConfig();
                    if (bitmapConfig == null) {
                        bitmapConfig = Bitmap.Config.ARGB_8888;
                    }
                    // Decoded bitmaps are usually immutable, and a Canvas needs a mutable target,
                    // so the source is copied onto a new blank bitmap of the same size and config.
                    watermarkedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), bitmapConfig);

                    Canvas canvas = new Canvas(watermarkedBitmap);
                    canvas.drawBitmap(sourceBitmap, 0, 0, null);
                    if (shotOn != null && shotBy != null) {

                        Paint shotOnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        shotOnPaint.setColor(Color.WHITE);
                        shotOnPaint.setTextSize(textSize);

                        AssetManager am = this.getAssets();

                        // fontName names a file in the app's assets, "Watermark.ttf" by default.
                        // Only the "shot on" line gets this typeface, and "shot by" uses the
                        // default font.
                        Typeface tf = Typeface.createFromAsset(am, fontName);

                        shotOnPaint.setTypeface(tf);
                        shotOnPaint.setStyle(Paint.Style.FILL);
                        // A black shadow with radius 2, offset 2 px right and down, keeps the
                        // white text readable on bright parts of the photo.
                        shotOnPaint.setShadowLayer(2, 2, 2, Color.BLACK);

                        Rect shotOnBounds = new Rect();
                        // The measured bounds set the layout: shotByBounds.height() lifts the
                        // "shot on" baseline above the "shot by" line, and shotOnBounds.width()
                        // right-aligns both lines in the right-hand positions.
                        shotOnPaint.getTextBounds(shotOn, 0, shotOn.length(), shotOnBounds);

                        Paint shotByPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        shotByPaint.setColor(Color.WHITE);
                        // The "shot by" size is half of textSize, rounded up, so 100 gives 50 and
                        // 101 gives 51.
                        shotByPaint.setTextSize(textSize - (textSize / 2));
                        shotByPaint.setStyle(Paint.Style.FILL);
                        shotByPaint.setShadowLayer(2, 2, 2, Color.BLACK);

                        Rect shotByBounds = new Rect();
                        shotByPaint.getTextBounds(shotBy, 0, shotBy.length(), shotByBounds);

                        // For the default size of 100, scaledLogo is 150 x 150.
                        Bitmap scaledLogo = Bitmap.createScaledBitmap(logoBitmap, textSize + 50, textSize + 50, true);


                        // Each position test is a separate substring check, so a value containing
                        // more than one of these tokens draws the stamp at each matching spot.
                        if (position.contains("LEFT-TOP")) {
                            Log.e("LEFT-TOP ", "LEFT-TOP");
                            // With textSize 100, both lines start at x = 186 + 30 = 216, and "shot
                            // by" sits on baseline 150 - 30 = 120. The 150 px logo is drawn at
                            // (20, 20), so its right edge is at x = 170.
                            canvas.drawText(shotOn, logoBitmap.getWidth() + 30, scaledLogo.getHeight() - shotByBounds.height() - 40, shotOnPaint); //left top ShotOn
                            canvas.drawText(shotBy, logoBitmap.getWidth() + 30, scaledLogo.getHeight() - 30, shotByPaint);
                            canvas.drawBitmap(scaledLogo, 20, 20, null);
                        }
                        if (position.contains("LEFT-BOTTOM")) {
                            Log.e("LEFT-BOTTOM done", "LEFT-BOTTOM");
                            // With textSize 100, the text starts at x = 150 + 50 = 200, with "shot
                            // by" on baseline height - 30. The logo is drawn at y = height - 150,
                            // so it sits flush with the bottom edge.
                            canvas.drawText(shotOn, scaledLogo.getWidth() + 50, canvas.getHeight() - 50 - shotByBounds.height(), shotOnPaint); //left bottom ShotOn
                            canvas.drawText(shotBy, scaledLogo.getWidth() + 50, canvas.getHeight() - 30, shotByPaint);
                            canvas.drawBitmap(scaledLogo, 10, canvas.getHeight() - scaledLogo.getHeight(), null);
                        }
                        if (position.contains("BOTTOM-RIGHT")) {
                            Log.e("BOTTOM-RIGHT ", "BOTTOM-RIGHT" + canvas.getWidth());
                            // Both lines start where the "shot on" text ends 30 px from the right
                            // edge. For a width of 1000 and "shot on" 400 px wide, x = 570, and
                            // the logo starts at 1000 - 400 - 186 - 50 = 364, ending at 514.
                            canvas.drawText(shotOn, canvas.getWidth() - shotOnBounds.width() - 30, canvas.getHeight() - 50 - shotByBounds.height(), shotOnPaint); //BOTTOM Right ShotOn
                            canvas.drawText(shotBy, canvas.getWidth() - shotOnBounds.width() - 30, canvas.getHeight() - 30, shotByPaint);
                            canvas.drawBitmap(scaledLogo, canvas.getWidth() - shotOnBounds.width() - logoBitmap.getWidth() - 50, canvas.getHeight() - scaledLogo.getHeight(), null);
                        }
                        if (position.contains("TOP-RIGHT")) {
                            Log.e("TOP-RIGHT ", "TOP-RIGHT");
                            // Uses the same x as BOTTOM-RIGHT. The top offset matches LEFT-TOP
                            // except the "shot by" baseline, which is 150 - 20 = 130 for textSize
                            // 100.
                            canvas.drawText(shotOn, canvas.getWidth() - shotOnBounds.width() - 30, scaledLogo.getHeight() - shotByBounds.height() - 40, shotOnPaint); //top Right ShotOn
                            canvas.drawText(shotBy, canvas.getWidth() - shotOnBounds.width() - 30, scaledLogo.getHeight() - 20, shotByPaint);
                            canvas.drawBitmap(scaledLogo, canvas.getWidth() - shotOnBounds.width() - logoBitmap.getWidth() - 50, 20, null);
                        }


                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                MainActivity.resultBitmap = watermarkedBitmap;

                // ".tempshoton" sits under the external storage root. Its leading dot makes it a
                // hidden folder on most file browsers.
                File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/.tempshoton");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                File file = new File(myDir, getString(R.string.app_name) + ".jpg");
                String path = null;
                Bitmap bitmap;
                try {
                    // Decodes the bitmap behind imageUri again through MediaStore for the JPEG
                    // written below. A file left from an earlier run is deleted first, so the
                    // output reflects only this run.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                    if (file.exists()) file.delete();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        path = file.getPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    path = file.getAbsolutePath();
                }
                // Uses the single editor created in onCreate. commit is synchronous, so "temppath"
                // is stored before SaveImageActivity starts.
                prefsEditor.putString("temppath", path);
                // commits your edits
                prefsEditor.commit();
                startActivity(new Intent(MainActivity.this, SaveImageActivity.class));
            } else if (resultCode == CropImageActivity.CROP_ERROR_RESULT) {
                // cropping failed, open the crop screen again
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.validate();
                Intent cropIntent = new Intent();
                cropIntent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Both dialogs use a single-line plain-text field and hand this activity and the field to
        // their OK listeners. They return at once, and the listeners handle any result.
        switch (v.getId()) {
            case R.id.shoton: {
                DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
                builder.params.title = "Device Model";
                final EditText shotOnText = new EditText(this);
                shotOnText.setInputType(InputType.TYPE_CLASS_TEXT);
                shotOnText.setMaxLines(1);
                shotOnText.setSingleLine(true);
                builder.setView(shotOnText, 32, 0, 32, 0);
                builder.setPositiveButton("OK", new ShotOnOkListener(this, shotOnText));
                builder.setNegativeButton("Cancel", new ShotOnCancelListener(this));
                builder.show();
                return;
            }
            case R.id.shotby: {
                DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
                builder.params.title = "Shot by Name";
                final EditText shotByText = new EditText(this);
                shotByText.setInputType(InputType.TYPE_CLASS_TEXT);
                shotByText.setMaxLines(1);
                shotByText.setSingleLine(true);
                builder.setView(shotByText, 32, 0, 32, 0);
                builder.setPositiveButton("OK", new ShotByOkListener(this, shotByText));
                builder.setNegativeButton("Cancel", new ShotByCancelListener(this));
                builder.show();
                return;
            }
            case R.id.gallery:
                // Starts the crop flow from this activity, so its result returns to
                // onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImageBuilder cropBuilder = CropImage.newBuilder();
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.start(this);
                return;
            case R.id.select_logo: {
                // The interstitial is shown right after the new screen is started, and only if one
                // has already loaded.
                startActivity(new Intent(this, LogoSelectionActivity.class));
                showInterstitialAd();
            }
            return;
            case R.id.advance: {
                startActivity(new Intent(this, AdvanceSettingActivity.class));
                showInterstitialAd();
            }
            return;
        }
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The preferences file is named after the package and is private to the app. The editor is
        // created once and reused by onActivityResult, which is why the CommitPrefEdits lint
        // warning is suppressed.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        prepareInterstitialAd(this);
        loadInterstitialAd();
        // setup layout
        shotByView = (TextView) findViewById(R.id.dShotby);
        shotOnView = (TextView) findViewById(R.id.dShoton);
        ImageView logoView = (ImageView) findViewById(R.id.dpreflogo);
        findViewById(R.id.select_logo).setOnClickListener(this);
        findViewById(R.id.shoton).setOnClickListener(this);
        findViewById(R.id.shotby).setOnClickListener(this);
        findViewById(R.id.advance).setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);

        shotOn = prefs.getString("shoton", null);
        shotBy = prefs.getString("shotby", null);
        fontName = prefs.getString("font", null);
        textSize = prefs.getInt("size", 0);
        position = prefs.getString("position", null);
        logoId = prefs.getInt("logoid", 0);

        // On first run, each missing value is written and committed. "shoton" is then read back so
        // the view shows the stored text.
        if (shotOn == null) {
            Log.e("shotonpref", "null");
            prefsEditor.putString("shoton", capitalizeWords(Build.MODEL));  //update to new value
            // commits your edits
            prefsEditor.commit();
            shotOn = prefs.getString("shoton", null);
            shotOnView.setText(shotOn);
        } else {
            shotOnView.setText(shotOn);
        }

        if (shotBy == null) {
            Log.e("shotbypref", "null");
            prefsEditor.putString("shotby", "Shot on Camera");  //update to new value
            // commits your edits
            prefsEditor.commit();
            shotBy = prefs.getString("shotby", null);
            shotByView.setText(shotBy);
        } else {
            shotByView.setText(shotBy);
        }

        // Unlike shotOn and shotBy, the position, textSize and fontName fields are not updated
        // after defaults are written. This does no harm, because onActivityResult rereads all of
        // them from prefs.
        if (position == null) {
            Log.e("pospref", "null");
            prefsEditor.putString("position", "LEFT-BOTTOM");  //update to new value
            // commits your edits
            prefsEditor.commit();
        }

        // A stored size of 0 cannot be told apart from an unset size, so 0 is always replaced with
        // 100.
        if (textSize == 0) {
            prefsEditor.putInt("size", 100);  //update
            // commits your edits
            prefsEditor.commit();
        }

        // Treats 0 as "no logo chosen", stores R.drawable.mi_a1 and shows it in the preview.
        if (logoId == 0) {
            Log.e("logopref", "null");
            prefsEditor.putInt("logoid", R.drawable.mi_a1);  //update
            // commits your edits
            prefsEditor.commit();
            logoId = prefs.getInt("logoid", 0);
            logoView.setImageResource(logoId);
        } else {
            Log.e("logopreff", "" + logoId);
            logoView.setImageResource(logoId);
        }

        if (fontName == null) {
            Log.e("fontpref", "null");
            prefsEditor.putString("font", "Watermark.ttf");  //update to new value
            // commits your edits
            prefsEditor.commit();
        }
    }


    /**
     * Requests an ad only when prepareInterstitialAd has created one and none is loaded yet, so
     * repeated calls do not stack requests.
     */
    public void  loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }



}
