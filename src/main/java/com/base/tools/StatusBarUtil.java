/*
 * Static helpers for how an activity's window treats the status bar. One marks the root of the
 * activity's layout to pad itself for system windows. The other makes the status bar translucent
 * so content can draw beneath it.
 */
package com.base.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Sets fitsSystemWindows on the root view of the activity's content, so it stays clear of the
     * status bar.
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content frame is the root of the layout given to setContentView. Called
        // before that, there is no child and nothing changes.
        View rootView = content.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(fitSystemWindows);
        }
    }

    //设置状态栏透明
    public static void setTranslucentStatus(Activity activity) {
        // The flag is added, not set, so the window's other flags are kept.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
