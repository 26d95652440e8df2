/*
 * Robolectric tests of the main screen's tabs and earthwork calculator, each on a freshly set-up
 * MainActivity. Selecting a bottom tab replaces the fragment in R.id.mainview and the action-bar
 * title. Pressing btn_sure reads the four inputs and the chosen soil type, shows the volume, and
 * saves an EartworkBean plus the bSaveSql flag.
 */
package com.base.app;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.activity.MainActivity;
import com.base.app.fragment.HistoryFragment;
import com.base.app.fragment.SecondFragment;
import com.base.bean.EartworkBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
        // Runs the fragment transaction posted by the tab change, so the lookups below see the new
        // fragment.
        shadowOf(activity.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void enter(String h, String c, String b, String a) {
        ((EditText) activity.findViewById(R.id.input1)).setText(h);
        ((EditText) activity.findViewById(R.id.input2)).setText(c);
        ((EditText) activity.findViewById(R.id.input3)).setText(b);
        ((EditText) activity.findViewById(R.id.input4)).setText(a);
    }

    @Test
    public void tabsSwitchFragmentAndTitle() {
        tab(R.id.navigation_history);
        // findFragmentById gives whichever fragment currently fills the container.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainview);
        assertTrue(shown instanceof HistoryFragment);
        assertEquals("历史", activity.getSupportActionBar().getTitle().toString());

        tab(R.id.navigation_my);
        shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainview);
        assertTrue(shown instanceof SecondFragment);
        assertEquals("我的", activity.getSupportActionBar().getTitle().toString());

        tab(R.id.navigation_main);
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
        // Coming back to the main tab shows the default soil type again.
        assertEquals("一类土壤", text(R.id.cell_row1_txt));
    }

    @Test
    public void sureShowsVolumeAndSavesRecord() {
        enter("2", "0.5", "3", "4");
        activity.findViewById(R.id.btn_sure).performClick();
        // Matches a prismoid with side slope 0.5 per metre of height. The bottom is 5 × 4 (3 and 4
        // plus twice 0.5), the middle 6 × 5 and the top 7 × 6. So 2/6 × (20 + 4×30 + 42) = 2/6 ×
        // 182 = 60.667.
        assertEquals("60.667立方米", text(R.id.text_value));

        List<EartworkBean> saved = EartworkBean.listAll(EartworkBean.class);
        assertEquals(1, saved.size());
        EartworkBean bean = saved.get(0);
        // Numbers are stored as parsed doubles, so input "2" is saved as "2.0".
        assertEquals("高度：2.0m", bean.getStrH());
        assertEquals("坑基边距：0.5m", bean.getStrC());
        assertEquals("坑基长度：3.0m", bean.getStrB());
        assertEquals("坑基宽度：4.0m", bean.getStrA());
        assertEquals("土石方类型:一类土壤", bean.getStrK());
        assertEquals("基坑挖土方量:60.667立方米", bean.getStrValue());
        assertEquals("1", BaseApplicatiom.mApplication.getSharePreference("bSaveSql"));
    }

    @Test
    public void soilTypeEmptyInputsAndReset() {
        enter("2", "0.5", "3", "4");
        activity.findViewById(R.id.cell_row1).performClick();
        // Row 4 of the dialog picks the fourth soil type. The next assertion shows that picking a
        // type also clears input1.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_area_row4).performClick();
        assertEquals("四类土壤", text(R.id.cell_row1_txt));
        assertEquals("", text(R.id.input1));

        enter("2", "0.5", "3", "4");
        activity.findViewById(R.id.btn_sure).performClick();
        // The same figures with slope 0.25 give a middle of 5.5 × 4.5 and a top of 6 × 5. So 2/6 ×
        // (20 + 99 + 30) = 49.667.
        assertEquals("49.667立方米", text(R.id.text_value));

        enter("2", "", "x", "4");
        activity.findViewById(R.id.btn_sure).performClick();
        // The empty margin and the unparsable length both count as 0 here. That gives a bottom of
        // 4 × 0, a middle of 4.5 × 0.5 and a top of 5 × 1, so 2/6 × (0 + 9 + 5) = 4.667.
        assertEquals("4.667立方米", text(R.id.text_value));

        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals("", text(R.id.input3));
        assertEquals("0", text(R.id.text_value));
        // Reset clears the inputs, sets the result to "0" and restores the first soil type.
        assertEquals("一类土壤", text(R.id.cell_row1_txt));
    }
}
