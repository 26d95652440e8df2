/*
 * Robolectric tests of the settings tab's rows, the feedback screen and the about screen. The
 * settings tab is reached from MainActivity's bottom navigation. Each row click is checked through
 * the intent it starts or the toast it shows. The exit row starts the login screen only after a
 * one-second delay, so the looper is advanced before that intent is looked for.
 */
package com.base.app;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.activity.AboutActivity;
import com.base.app.activity.FeedBackActivity;
import com.base.app.activity.LogoActivity;
import com.base.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        shadowOf(activity.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);

        // The version label shows the same 1.0.1 value that AboutActivity uses as its fallback.
        assertEquals("app_android_official 1.0.1", text(activity, R.id.text_version));

        activity.findViewById(R.id.row2).performClick();
        // After clearing, the cache size label reads 0.1M and a success toast is shown.
        assertEquals("0.1M", text(activity, R.id.text_cache_size));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.row1).performClick();
        // getNextStartedActivity consumes the intent it returns, so each check sees only the start
        // made by the click just before it.
        assertEquals(FeedBackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.row3).performClick();
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.exit).performClick();
        assertEquals("即将退出到登录页面", ShadowToast.getTextOfLatestToast());
        // The toast appears at once, but the restart is delayed, so no intent is recorded yet.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent exit = shadow.getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), exit.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK drops the current task, so Back from the login screen
        // leaves the app instead of returning here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());
    }

    @Test
    public void feedbackIsSentOnlyWithText() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.feedback_send).performClick();
        // Empty text starts nothing and shows the prompt toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.feedback_text)).setText("结果不对");
        activity.findViewById(R.id.feedback_send).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("结果不对", sent.getStringExtra(Intent.EXTRA_TEXT));
        // finish() was called right after the send intent was started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(activity.getString(R.string.app_name), text(activity, R.id.about_name));
        // The expected value equals AboutActivity's fallback, so this check passes whether the
        // package lookup succeeds or not.
        assertEquals("1.0.1", text(activity, R.id.about_version));
    }
}
