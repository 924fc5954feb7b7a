/*
 * Exit confirmation screen with two buttons. exit_yes calls finishAffinity, which finishes this
 * activity and those below it with the same affinity in the task. exit_no finishes only this
 * screen, going back to the one beneath.
 */
package wda.shotonstampformi.shotonwatermarkstamp.adClass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import wda.shotonstampformi.shotonwatermarkstamp.R;

/**
 * Exit screen opened by Back on the home screen: one button closes the app, the other returns.
 */
public class FinishActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
