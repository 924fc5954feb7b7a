/*
 * Shows the images saved in the app's folder under the external Pictures directory as a two-column
 * grid, in the reverse of the order listFiles returns. onCreate goes fullscreen, loads a banner
 * into adMobView, prepares an interstitial and creates the folder if it is missing. An empty
 * folder shows a toast and closes the screen. ImageAdapter gets the reversed path array and
 * decodes each file as its cell is bound.
 */
package wda.shotonstampformi.shotonwatermarkstamp.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import wda.shotonstampformi.shotonwatermarkstamp.R;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.LauncherActivity;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.MyApplication;

public class MyCreationActivity extends ComponentActivity {

    public File saveDirectory;
    public ImageView backButton;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;

    /**
     * Returns early if an ad is already loaded, otherwise it creates a new one whose onAdClosed
     * requests the next ad. It must run before loadInterstitialAd, which skips a null ad.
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

    @Override
    public void onBackPressed() {
        // Routes back presses through the dispatcher, which runs any enabled callbacks and
        // otherwise falls back to the activity's default back handling.
        getOnBackPressedDispatcher().onBackPressed();
    }


    @TargetApi(VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, so these two window calls
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        prepareInterstitialAd(this);
        loadInterstitialAd();

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adContainer = (FrameLayout) findViewById(R.id.adMobView);
        MyApplication.loadBannerAd(this, adContainer);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.image_list);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // When external storage is not mounted, saveDirectory stays null, the listing block below
        // is skipped and the grid stays empty.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SD Card Found!", Toast.LENGTH_LONG).show();
        } else {
            this.saveDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getResources().getString(R.string.app_name));
            if (!this.saveDirectory.exists()) {
                this.saveDirectory.mkdirs();
            }
        }

        if (saveDirectory != null && saveDirectory.isDirectory()) {
            File[] files = saveDirectory.listFiles();
            // With no files, the screen shows a toast and finishes instead of showing an empty
            // grid.
            if (files.length == 0) {
                Toast.makeText(this, "No Images Saved", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                String[] imagePaths = new String[files.length];
                for (int i = 0; i < files.length; i++) {
                    imagePaths[i] = files[i].getAbsolutePath();
                }
                // Arrays.asList is backed by imagePaths, so reverse reorders the array itself,
                // turning [a, b, c] into [c, b, a]. toArray(imagePaths) then returns that same
                // array, because it is already the right size.
                List<String> paths = Arrays.asList(imagePaths);
                Collections.reverse(paths);
                recyclerView.setAdapter(new ImageAdapter(paths.toArray(imagePaths)));
            }
        }
    }

    @Override
    public boolean onNavigateUp() {
        // Finishes the screen through the back path before the default up navigation runs.
        onBackPressed();
        return super.onNavigateUp();
    }

    /**
     * Requests an ad only when one has been prepared and none is loaded yet.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Skips quietly when no ad has loaded.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Holds the array it is given, and position i shows the file at paths[i].
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public String[] paths;

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView frameView;

            public ImageViewHolder(View layout) {
                super(layout);
                this.frameView = (ImageView) layout.findViewById(R.id.frame);
            }
        }

        public ImageAdapter(String[] paths) {
            this.paths = paths;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds each item view itself.
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // Decodes the file at full size on every bind. A file that BitmapFactory cannot decode
            // yields null, which leaves the cell's image empty.
            holder.frameView.setImageBitmap(BitmapFactory.decodeFile(paths[position]));
        }

        @Override
        public int getItemCount() {
            return paths.length;
        }
    }

}
