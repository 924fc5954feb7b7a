/*
 * Robolectric tests of the editor's settings screens: logo choice through LogoGridAdapter,
 * position and size through ChoiceDialog lists, and font choice reached after the font button's
 * interstitial fails. Each test starts LauncherActivity and then the editor, and builds each next
 * screen from the intent the previous one started.
 */
package wda.shotonstampformi.shotonwatermarkstamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import wda.shotonstampformi.shotonwatermarkstamp.activity.AdvanceSettingActivity;
import wda.shotonstampformi.shotonwatermarkstamp.activity.FontSelectionActivity;
import wda.shotonstampformi.shotonwatermarkstamp.activity.LogoSelectionActivity;
import wda.shotonstampformi.shotonwatermarkstamp.activity.MainActivity;
import wda.shotonstampformi.shotonwatermarkstamp.adClass.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity editor;

    @Before
    public void openEditor() {
        Robolectric.setupActivity(LauncherActivity.class);
        editor = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Builds the next activity from the last intent the given activity started, taking that intent
     * off its queue.
     */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Opens a settings row's list dialog, asserts which item is preselected, which is how the
     * stored value is read back, and clicks another item.
     */
    private AlertDialog choose(AdvanceSettingActivity settings, int row, int expectedChecked, int item) {
        settings.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(expectedChecked, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(item);
        return dialog;
    }

    @Test
    public void aTappedLogoIsStoredAndPreviewed() {
        editor.findViewById(R.id.select_logo).performClick();
        LogoSelectionActivity logos = open(editor, LogoSelectionActivity.class);
        GridView grid = logos.findViewById(R.id.gridview);
        // 25 logos are offered; item ids are drawable resource ids, so position 5 gives mi_a1.
        assertEquals(25, grid.getAdapter().getCount());
        assertEquals(R.drawable.mi_a1, grid.getAdapter().getItemId(5));

        // Clicking position 3 stores samsung_logo under logoid in the editor's preferences and
        // shows it in the preview.
        grid.performItemClick(null, 3, 0);
        assertEquals(R.drawable.samsung_logo, editor.prefs.getInt("logoid", 0));
        ImageView preview = logos.findViewById(R.id.selectedimage);
        assertEquals(R.drawable.samsung_logo, shadowOf(preview.getDrawable()).getCreatedFromResId());
        logos.findViewById(R.id.done).performClick();
        assertTrue(logos.isFinishing());
    }

    @Test
    public void positionAndSizeAreChosenStoredAndShown() {
        editor.findViewById(R.id.advance).performClick();
        AdvanceSettingActivity settings = open(editor, AdvanceSettingActivity.class);

        // Position starts with item 1 checked. Choosing 3 stores and shows TOP-RIGHT and closes
        // the dialog; on reopening 3 is checked, and item 0 then stores LEFT-TOP.
        AlertDialog dialog = choose(settings, R.id.pos, 1, 3);
        assertEquals("Select Position", shadowOf(dialog).getTitle().toString());
        assertFalse(dialog.isShowing());
        assertEquals("TOP-RIGHT", editor.prefs.getString("position", null));
        assertEquals("TOP-RIGHT", settings.positionView.getText().toString());
        choose(settings, R.id.pos, 3, 0);
        assertEquals("LEFT-TOP", editor.prefs.getString("position", null));

        // Size starts with item 9 checked. Item 4 stores the int 50 and shows "50", and on
        // reopening item 4 is checked.
        choose(settings, R.id.size, 9, 4);
        assertEquals(50, editor.prefs.getInt("size", 0));
        assertEquals("50", settings.sizeView.getText().toString());
        choose(settings, R.id.size, 4, 4);
    }

    @Test
    public void fontButtonReachesTheFontListAfterTheAdFails() {
        editor.findViewById(R.id.advance).performClick();
        AdvanceSettingActivity settings = open(editor, AdvanceSettingActivity.class);
        settings.findViewById(R.id.font).performClick();
        // The interstitial fails under test, so the listener's error path closes the progress
        // dialog and starts FontSelectionActivity at once.
        assertFalse(settings.progressDialog.isShowing());
        assertEquals(FontSelectionActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedFontIsStoredAndShown() {
        editor.findViewById(R.id.advance).performClick();
        open(editor, AdvanceSettingActivity.class).findViewById(R.id.font).performClick();
        FontSelectionActivity fonts = Robolectric.buildActivity(FontSelectionActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ListView list = fonts.findViewById(R.id.list);
        assertEquals(16, list.getAdapter().getCount());

        // Row 2 shows AmitaBold in its own typeface. Tapping it stores the file name
        // AmitaBold.ttf, and a settings screen opened after it shows the name without the
        // extension.
        TextView row = (TextView) list.getAdapter().getView(2, null, list);
        assertEquals("AmitaBold", row.getText().toString());
        assertNotEquals(Typeface.DEFAULT, row.getTypeface());
        row.performClick();
        assertEquals("AmitaBold.ttf", editor.prefs.getString("font", null));
        AdvanceSettingActivity shown = open(fonts, AdvanceSettingActivity.class);
        assertEquals("AmitaBold", shown.fontView.getText().toString());
    }
}
