/*
 * Shows and edits three watermark settings, stored in the package-named shared preferences under
 * "size", "font" and "position". onCreate writes a default for any missing value and shows the
 * current values. Tapping the position or size row opens a single-choice dialog, while the font
 * row shows a progress dialog and starts an interstitial ad load. Both dialogs pre-check the
 * stored value through findIndex and write the chosen item straight back to preferences and to the
 * label. The font itself is changed by FontSelectionActivity, which writes the same "font" key.
 */
package wda.shotonstampformi.shotonwatermarkstamp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.facebook.ads.InterstitialAd;

import unnamed.ChoiceDialog;
import unnamed.FontInterstitialListener;

import wda.shotonstampformi.shotonwatermarkstamp.R;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.LauncherActivity;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.MyApplication;

public class AdvanceSettingActivity extends Activity {

    /**
     * These entries are both the dialog items and the stored strings, so a stored position must
     * match one exactly to be pre-checked.
     */
    public String[] positions = new String[]{"LEFT-TOP","LEFT-BOTTOM","BOTTOM-RIGHT","TOP-RIGHT"};
    /**
     * Sizes are stored as ints but matched as strings; the default "50" is index 4.
     */
    public String[] sizes = new String[]{"10","20","30","40","50","60","70","80","90","100"};
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public LinearLayout positionLayout, sizeLayout, fontLayout;
    public TextView fontView, sizeView, positionView;
    public String font,position;
    public int size;
    /**
     * Holds the choice dialog opened last, so the item listeners can dismiss it.
     */
    public ChoiceDialog dialog;
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    public Intent fontIntent;
    public FrameLayout adLayout;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_setting);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Ads Loading Please Wait....");
        adLayout= (FrameLayout) findViewById(R.id.adMobView);
        MyApplication.loadSettingsScreenAd(this,adLayout);
        preferences = getSharedPreferences(getPackageName(),MODE_PRIVATE);

        positionLayout = (LinearLayout) findViewById(R.id.pos);
        sizeLayout = (LinearLayout) findViewById(R.id.size);
        fontLayout = (LinearLayout) findViewById(R.id.font);

        fontView = (TextView) findViewById(R.id.dfont);
        sizeView = (TextView) findViewById(R.id.dstampsize);
        positionView = (TextView) findViewById(R.id.dstamppos);

        font = preferences.getString("font", null);
        size = preferences.getInt("size", 0);
        position = preferences.getString("position", null);

        editor = preferences.edit();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A stored size of 0 counts as unset: 50 is written, and commit has already updated the
        // preferences, so the read back returns 50.
        if (size == 0) {

            editor.putInt("size", 50);
            editor.commit();

            size = preferences.getInt("size", 50);

            sizeView.setText(String.valueOf(size));

        } else {
            sizeView.setText(String.valueOf(size));
        }

        if (font == null) {

            editor.putString("font", "Watermark.ttf");
            editor.commit();

            font = preferences.getString("font", null);

            fontView.setTypeface(Typeface.createFromAsset(getAssets(), font));
            // The label drops the extension: "Watermark.ttf" splits on the dot to "Watermark".
            fontView.setText(font.split("\\.")[0]);

        } else {

            fontView.setTypeface(Typeface.createFromAsset(getAssets(), font));
            fontView.setText(font.split("\\.")[0]);
        }


        if (position == null) {

            editor.putString("position", "LEFT-BOTTOM");
            editor.commit();

            position = preferences.getString("position", null);
            positionView.setText(position);

        } else {
            positionView.setText(position);
        }

        positionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPositionDialog();
            }
        });

        sizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSizeDialog();
            }
        });

        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openFontSelection();
            }
        });
    }

    /**
     * Shows the progress dialog, prepares fontIntent in a field and starts loading an interstitial
     * whose listener is given this activity; this method itself neither starts fontIntent nor
     * dismisses the dialog.
     */
    public void openFontSelection () {
        progressDialog.show();
        fontIntent=new Intent(this,FontSelectionActivity.class);
        fontIntent.putExtra("font","font");
        interstitialAd=new InterstitialAd(this, LauncherActivity.adConfig.getFbInter());
        interstitialAd.setAdListener(new FontInterstitialListener(this));
        interstitialAd.loadAd();
    }


    public void showPositionDialog() {

        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(this);
        builder.params.mTitle = "Select Position";

        // The fallback "LEFT-BOTTOM" matches the default written in onCreate, which is index 1.
        int index = findIndex(positions, preferences.getString("position", "LEFT-BOTTOM"));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                // which is the tapped row's index into positions, so the stored string is one of
                // the four entries.
                editor.putString("position", positions[which]);
                editor.commit();

                positionView.setText(positions[which]);

                AdvanceSettingActivity.this.dialog.dismiss();
            }
        };

        // single-choice list with the current position checked
        AlertController.AlertParams params = builder.params;
        params.mItems = positions;
        params.mOnClickListener = listener;
        params.mCheckedItem = index;
        params.mIsSingleChoice = true;

        dialog = builder.create();
        dialog.show();
    }

    public void showSizeDialog() {

        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(this);
        builder.params.mTitle = "Text Size";

        int storedSize = preferences.getInt("size", 50);

        // Example: a stored 30 becomes "30", index 2; a value not in the list, such as 55, falls
        // back to index 0, which is "10".
        int index = findIndex(sizes, String.valueOf(storedSize));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                // Integer.valueOf turns "70" into 70, so the stored int converts back to a
                // matching string the next time the dialog opens.
                editor.putInt("size", Integer.valueOf(sizes[which]));
                editor.commit();

                sizeView.setText(sizes[which]);

                AdvanceSettingActivity.this.dialog.dismiss();
            }
        };

        // single-choice list with the current size checked
        AlertController.AlertParams params = builder.params;
        params.mItems = sizes;
        params.mOnClickListener = listener;
        params.mCheckedItem = index;
        params.mIsSingleChoice = true;

        dialog = builder.create();
        dialog.show();
    }

    /**
     * A linear scan that returns the last index whose entry equals name, or 0 when none match; a
     * null name never matches, because equals is called on the list entry.
     */
    public int findIndex(String list[], String name) {

        int index = 0;

        for (int u = 0; u < list.length; u++) {
            if (list[u].equals(name)) {
                index = u;
            }
        }

        return index;
    }
}
