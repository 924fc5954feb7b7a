/*
 * Lets the user pick a brand logo from a grid, stores its drawable resource id under "logoid" in
 * the package-named preferences, and previews the choice above the grid. onCreate starts the
 * screen ad load, rebuilds the static logoIds list, shows the stored logo and hands the list to
 * LogoGridAdapter. A grid tap writes the chosen id and refreshes the preview. Done and back both
 * leave through onBackPressed, which finishes the activity.
 */
package wda.shotonstampformi.shotonwatermarkstamp.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.LogoGridAdapter;

import wda.shotonstampformi.shotonwatermarkstamp.R;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.MyApplication;

public class LogoSelectionActivity extends Activity {

    /**
     * Static, so it is shared across instances and replaced with a fresh 25-entry list on each
     * onCreate; grid positions index into it directly.
     */
    public static ArrayList<Integer> logoIds;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public ImageView selectedImage;
    public int logoId;
    public FrameLayout adLayout;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_logo);
        adLayout= (FrameLayout) findViewById(R.id.adMobView);
        MyApplication.loadLogoScreenAd(this,adLayout);
        logoIds=new ArrayList<>( );
        logoIds.add(R.drawable.apple_logo);
        logoIds.add(R.drawable.moto_logo);
        logoIds.add(R.drawable.mi_logo);
        logoIds.add(R.drawable.samsung_logo);
        logoIds.add(R.drawable.xperia_logo);
        logoIds.add(R.drawable.mi_a1);
        logoIds.add(R.drawable.cam_1);
        logoIds.add(R.drawable.cam_2);
        logoIds.add(R.drawable.cam_3);
        logoIds.add(R.drawable.op_logo);
        logoIds.add(R.drawable.leco_icon);
        logoIds.add(R.drawable.asus_logo);
        logoIds.add(R.drawable.cyanogen_logo);
        logoIds.add(R.drawable.micromax_logo);
        logoIds.add(R.drawable.huwai_logo);
        logoIds.add(R.drawable.yu_logo);
        logoIds.add(R.drawable.lg_logo);
        logoIds.add(R.drawable.l_logo);
        logoIds.add(R.drawable.h_logo);
        logoIds.add(R.drawable.oppo_logo);
        logoIds.add(R.drawable.vivo_logo);
        logoIds.add(R.drawable.c_logo);
        logoIds.add(R.drawable.nokia_logo);
        logoIds.add(R.drawable.nubio_logo);
        logoIds.add(R.drawable.htc_logo);

        preferences=getSharedPreferences(getPackageName(),MODE_PRIVATE);
        editor=preferences.edit();

        selectedImage=(ImageView)findViewById(R.id.selectedimage);

        GridView gridView=(GridView)findViewById(R.id.gridview);

        // 0 comes back when no logo has been stored, and it is passed to setImageResource
        // unchanged.
        logoId=preferences.getInt("logoid",0);
        selectedImage.setImageResource(logoId);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // Done saves nothing extra, because the choice is already stored when the grid item is
        // tapped.
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        gridView.setAdapter(new LogoGridAdapter(this,logoIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The stored value is the resource id itself, not the grid position: tapping
                // position 2, for example, stores R.drawable.mi_logo.
                editor.putInt("logoid",logoIds.get(position));
                editor.commit();

                // Reading back after commit yields the id just written, so the preview matches the
                // last tap.
                logoId=preferences.getInt("logoid",0);

                selectedImage.setImageResource(logoId);
            }
        });

    }
}
