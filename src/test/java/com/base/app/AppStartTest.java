/*
 * Robolectric tests of start-up and of the application object's stores. The application instance
 * is published in a static field, and its setup writes a preference. The launcher screen hides its
 * action bar, and its start button opens the main screen and finishes. The second test pins down
 * the empty-key, null, type-mismatch and missing-key results of the preference and in-memory
 * stores.
 */
package com.base.app;

import android.content.Intent;

import com.base.app.activity.LogoActivity;
import com.base.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsMainScreenAfterApplicationSetup() {
        BaseApplicatiom app = BaseApplicatiom.mApplication;
        // Shows that the static field holds the very application instance Robolectric created for
        // this test.
        assertSame(RuntimeEnvironment.getApplication(), app);
        // The application's setup has already written "save" under "sqlite2" before any test code
        // runs.
        assertEquals("save", app.getSharePreference("sqlite2"));

        ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class).setup();
        LogoActivity logo = controller.get();
        assertFalse(logo.getSupportActionBar().isShowing());

        logo.findViewById(R.id.btn_start).performClick();
        // Robolectric records the intent passed to startActivity without starting the target, and
        // this call hands it back.
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void applicationStoreRules() {
        BaseApplicatiom app = BaseApplicatiom.mApplication;
        // Neither call leaves a readable value: the empty key and the null value both read back as
        // null below.
        app.saveToSharePreference("", "x");
        app.saveToSharePreference("k", null);
        assertNull(app.getSharePreference("k"));
        assertNull(app.getSharePreference(""));
        app.saveToSharePreference("k", "v");
        assertEquals("v", app.getSharePreference("k"));

        Object value = new Object();
        app.saveGlobalData("n", 7);
        // Saving null does not clear the earlier 7, as the first assertion shows.
        app.saveGlobalData("n", null);
        app.saveGlobalData("s", "text");
        app.saveGlobalData("o", value);
        assertEquals(7, app.getGlobalIntData("n"));
        // getGlobalIntData gives 0 for a non-integer value or a missing key. getGlobalStringData
        // gives "" in the same two cases.
        assertEquals(0, app.getGlobalIntData("s"));
        assertEquals(0, app.getGlobalIntData("missing"));
        assertEquals("text", app.getGlobalStringData("s"));
        assertEquals("", app.getGlobalStringData("n"));
        assertEquals("", app.getGlobalStringData("missing"));
        assertSame(value, app.getGlobalData("o"));
        // The empty key gives "" while a missing key gives null, so callers cannot treat the two
        // alike.
        assertEquals("", app.getGlobalData(""));
        assertNull(app.getGlobalData("missing"));
    }
}
