/*
 * Gates the app behind a one-time terms screen. On start it reads the "isAgree" flag from the
 * default shared preferences; if the flag is already true, it goes straight to LauncherActivity.
 * Otherwise the underlined agreement label opens a web page. The get-started button stores the
 * flag and moves on only while the checkbox is ticked, so later launches skip this screen.
 */
package wda.shotonstampformi.shotonwatermarkstamp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import wda.shotonstampformi.shotonwatermarkstamp.adClass.LauncherActivity;

public class Agreement extends Activity {

    public Boolean agreed=false;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public CheckBox checkBox;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement);
        checkBox=(CheckBox)findViewById(R.id.checkBox);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        agreed=preferences.getBoolean("isAgree",false);
        editor=preferences.edit();
        // The return stops the rest of onCreate from wiring views and listeners on an activity
        // that is already finishing.
        if (agreed){
            Intent intent=new Intent(Agreement.this,LauncherActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        TextView textView=(TextView)findViewById(R.id.agreement);
        textView.setPaintFlags(textView.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacypolicy.example/2019/10/privacy-policy.html?m=1")));
            }
        });


        findViewById(R.id.getStarted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unticked nothing is saved and only a toast is shown, so the user
                // stays on this screen.
                if (checkBox.isChecked()){
                    // apply writes in the background; this flag lives in the default preferences
                    // file, not the package-named file that the settings screens use.
                    editor.putBoolean("isAgree",true);
                    editor.apply();
                    startActivity(new Intent(Agreement.this,LauncherActivity.class));
                    finish();
                }
                else {
                    Toast.makeText(Agreement.this, "Agree our Term and Condition", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
