/*
 * Shows the About screen by inflating activity_about and putting the installed package's
 * versionName into the about_version label. If the package lookup throws, the hard-coded default
 * stays in the label.
 */
package com.base.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.base.app.R;

/**
 * About screen: the app's name and the package's versionName.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Same fallback as the settings tab's version label.
        String versionName = "1.0.1";
        try {
            // Flags 0 asks for the basic PackageInfo of this app's own package. A failed lookup
            // only prints the stack trace, so the default above is shown instead.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText(versionName);
    }
}
