/*
 * Shows the home screen with start, creations, share, rate and more buttons, and puts interstitial
 * ads in front of the screens it opens. A click on start, creations or share records its choice in
 * pendingAction. From API 23 (M) up it then asks for storage read and write permissions through
 * Dexter, and once both are granted the stored choice decides what runs; older versions act at
 * once. Start shows a progress dialog and loads a Facebook interstitial, and mainIntent is
 * launched whether that ad is dismissed or fails. The AdMob interstitial is created and requested
 * in onCreate, shown only when loaded, and requested again after each close.
 */
package wda.shotonstampformi.shotonwatermarkstamp.adClass;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.NetworkUtils;

import wda.shotonstampformi.shotonwatermarkstamp.R;
import wda.shotonstampformi.shotonwatermarkstamp.activity.MainActivity;
import wda.shotonstampformi.shotonwatermarkstamp.activity.MyCreationActivity;

/**
 * Acts as its own click listener, so one onClick switch on the view id routes all five buttons.
 */
public class SplashActivity extends ComponentActivity implements View.OnClickListener {
    /**
     * Set before each loadFbInterstitial call, because both the dismissal and the load-failure
     * callbacks launch it.
     */
    public Intent mainIntent;
    /**
     * Recreated on every start action by loadFbInterstitial, so each press loads a new ad.
     */
    public InterstitialAd fbInterstitial;
    /**
     * Shown while the Facebook interstitial loads and closed by the first ad callback; each
     * callback checks isShowing before dismissing.
     */
    public ProgressDialog progressDialog;
    public ImageView startButton, shareButton, moreButton, rateButton, creationButton;
    // 1 = start editor, 2 = open creations, anything else = share
    public int pendingAction;
    /**
     * Content or file URI of the cached share image, replaced on each share.
     */
    public Uri shareUri;
    /**
     * Fully qualified because the Facebook InterstitialAd import already holds the short name.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the splash layout fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Created once here and reused by every start action.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Ads Loading Please Wait....");

        // Creation must come first: reloadAdMobInterstitial does nothing while the field is still
        // null.
        loadAdMobInterstitial(this);
        reloadAdMobInterstitial();
        MyApplication.showNativeAd(this, (FrameLayout) findViewById(R.id.fb_native_splash));

        rateButton = findViewById(R.id.iv_rate);
        moreButton = findViewById(R.id.iv_more);
        rateButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        startButton = findViewById(R.id.iv_start);
        creationButton = findViewById(R.id.iv_creation);
        shareButton = findViewById(R.id.iv_share);
        startButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * The callback acts on pendingAction, so callers set it before calling this.
     */
    public void requestStoragePermissions() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Goes straight on to the system prompt instead of showing a rationale.
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // Acts only when both permissions are granted; if either is refused, nothing
                // happens.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    // Same steps as the pre-M start branch in onClick.
                    if (pendingAction == 1) {
                        progressDialog.show();
                        mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                        loadFbInterstitial();
                    } else if (pendingAction == 2) {
                        Intent intent = new Intent(SplashActivity.this, MyCreationActivity.class);
                        startActivityForResult(intent, 123);
                        // The creations screen opens first and the AdMob ad, if one is loaded, is
                        // shown over it.
                        showAdMobInterstitial();

                    } else {
                        // Any other value, including the 0 set by the share button, shares the app
                        // image.
                        shareImage();
                    }
                }
            }
        }).check();
    }

    /**
     * Loading and display are chained: onAdLoaded shows the ad at once, and both the dismissal and
     * the error callback start mainIntent, so the editor opens either way.
     */
    public final void loadFbInterstitial() {
        fbInterstitial = new InterstitialAd(
                this,
                LauncherActivity.adConfig.getFbInter()
        );

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("hello", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Needed because onAdLoaded has already dismissed the dialog before showing the
                // ad.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The editor opens only after the user closes the ad.
                SplashActivity.this.startActivityForResult(mainIntent, 123);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("hello", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed load still leads to the editor, so a missing ad never blocks the start
                // button.
                SplashActivity.this.startActivityForResult(mainIntent, 123);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("hello", "Interstitial ad is loaded and ready to be displayed!");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Shown as soon as it loads, so the wait lasts only as long as the network
                // request.
                fbInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
                Log.d("hello", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged
                Log.d("hello", "Interstitial ad impression logged!");
            }
        };
        fbInterstitial.setAdListener(interstitialAdListener);
        fbInterstitial.loadAd();
    }

    /**
     * Writes the launcher foreground icon as a PNG into the external cache and shares it, with
     * text pointing to this app's store page.
     */
    public final void shareImage() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground);
        // Fixed file name, so each share overwrites the previous image.
        File file = new File(getExternalCacheDir() + "/" + "image" + ".png");
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            icon.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            // Storage unavailable or not writable: nothing to share.
            Toast.makeText(this, "Could not share the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // Passing a file URI to another app throws FileUriExposedException from API 24, so newer
        // devices go through the FileProvider authority, which has to match a provider the app
        // declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareUri = FileProvider.getUriForFile(this, "wda.shotonstampformi.shotonwatermarkstamp.provider", file);
        } else {
            shareUri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        // A chooser makes the user pick a target app each time rather than using a saved default.
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close this screen; it starts FinishActivity and then shows the
        // AdMob ad if one is ready.
        startActivity(new Intent(this, FinishActivity.class));
        showAdMobInterstitial();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_creation:
                // Recorded before the permission request, because its callback reads this value.
                this.pendingAction = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermissions();
                    return;
                }
                // Below API 23 storage permissions are granted at install time, so the screen
                // opens directly.
                startActivityForResult(new Intent(this, MyCreationActivity.class), 123);
                showAdMobInterstitial();
                return;
            case R.id.iv_more:
                // Checked because the more-apps link needs the network; the rate link below is
                // opened without this check.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LauncherActivity.adConfig.getMoreapp()));
                    try {
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.iv_rate:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                try {
                    startActivity(rateIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_share:
                // 0 leads to the share branch of the permission callback.
                this.pendingAction = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermissions();
                    return;
                } else {
                    shareImage();
                    return;
                }
            case R.id.iv_start:
                this.pendingAction = 1;
                // Below API 23 no runtime prompt is needed, so the start flow runs directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    progressDialog.show();
                    mainIntent = new Intent(this, MainActivity.class);
                    loadFbInterstitial();
                    return;
                }
                requestStoragePermissions();
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing when the ad is null or not yet loaded, so callers never wait for it.
     */
    public void showAdMobInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    public void loadAdMobInterstitial(Context context) {
        // Keeps an already loaded ad rather than replacing it with an empty one.
        if (!(adMobInterstitial != null && adMobInterstitial.isLoaded())) {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            adMobInterstitial.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
            adMobInterstitial.setAdListener(new AdListener() {
                public void onAdClicked() {
                    super.onAdClicked();
                }

                // Requests the next ad as soon as one closes, so a later showAdMobInterstitial
                // call can find one ready.
                public void onAdClosed() {
                    reloadAdMobInterstitial();
                }

                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                public void onAdImpression() {
                    super.onAdImpression();
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdLoaded() {
                }

                public void onAdOpened() {
                }
            });
        }
    }

    public void reloadAdMobInterstitial() {
        // Sends a request only when no ad is ready, so a loaded ad is never replaced.
        if (adMobInterstitial != null && !adMobInterstitial.isLoaded()) {
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }
}
