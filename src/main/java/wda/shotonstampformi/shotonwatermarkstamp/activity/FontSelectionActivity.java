/*
 * Lists the bundled font files, drawing each row in its own typeface and labelling it with the
 * name minus its extension. Tapping a row writes that file name to the "font" key in the
 * package-named preferences, the same key AdvanceSettingActivity reads, and returns to that
 * screen. The adapter, its view holder and the click listener share the adapter's fonts array and
 * editor, and each listener records only the position it was bound to.
 */
package wda.shotonstampformi.shotonwatermarkstamp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import wda.shotonstampformi.shotonwatermarkstamp.R;

public class FontSelectionActivity extends Activity {

    /**
     * Each name serves both as an asset path for Typeface.createFromAsset and as the stored
     * preference value; the label is the text before the first dot, so "SHRUTI.TTF" shows
     * "SHRUTI".
     */
    public String[] fontFiles = new String[]{"Watermark.ttf", "AmitaRegular.ttf", "AmitaBold.ttf",
            "ArvoRegular.ttf", "Caliby.ttf", "CookiRegular.ttf", "DancingScript.ttf",
            "HalidaSans.ttf", "HelveticaNeue.otf", "JuleeRegular.ttf", "NewWaltDisneyUI.ttf",
            "ReeniBeanie.ttf", "RobotoRegular.ttf", "SHRUTI.TTF", "Tracer.ttf",
            "YellowtailRegular.ttf"};

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_advance);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new FontListAdapter(this, fontFiles));

    }

    public class FontListAdapter extends BaseAdapter {

        public SharedPreferences preferences;
        public SharedPreferences.Editor editor;
        public Activity activity;
        public LayoutInflater inflater;
        public String[] fonts;

        public FontListAdapter(Activity activity, String[] fonts) {

            this.activity = activity;
            this.fonts = fonts;

            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            preferences = activity.getSharedPreferences(activity.getPackageName(),Activity.MODE_PRIVATE);
            editor = preferences.edit();
        }

        @Override
        public int getCount() {
            // An empty array still yields one row, so getView can show "No Data" in it.
            if (fonts.length <= 0)
                return 1;
            return fonts.length;
        }

        /**
         * getItem returns the position itself, not the file name; callers must index fonts
         * themselves.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // Inflated rows are reused: the holder stored as the tag avoids repeated findViewById,
            // and each bind of a non-empty list overwrites the typeface, text and listener, so a
            // recycled row does not keep an earlier font.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.listitem, null);

                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.textitem);


                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (fonts.length <= 0) {
                holder.nameView.setText("No Data");
            } else {
                holder.nameView.setTypeface(Typeface.createFromAsset(activity.getAssets(), fonts[position]));
                holder.nameView.setText(fonts[position].split("\\.")[0]);

                // A fresh listener on each bind ties the click to the current position rather than
                // to the one the recycled view first showed.
                convertView.setOnClickListener(new FontClickListener(position));
            }

            return convertView;
        }

        public class ViewHolder {

            public TextView nameView;
        }


        public class FontClickListener implements View.OnClickListener {

            public int pos;

            public FontClickListener(int pos) {
                this.pos = pos;
            }

            @Override
            public void onClick(View view) {

                // commit updates the preferences before the settings screen is started, so its
                // onCreate reads the new name.
                editor.putString("font", fonts[pos]);
                editor.commit();
                // CLEAR_TOP finishes this list and the settings screen below it, so the new
                // AdvanceSettingActivity shows the new font and the back stack does not grow.
                activity.startActivity(new Intent(activity, AdvanceSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }
        }
    }
}
