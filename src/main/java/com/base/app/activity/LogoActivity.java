/*
 * Start screen with no action bar and a translucent status bar; tapping the start button opens
 * MainActivity and closes this screen.
 */
package com.base.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.base.app.R;
import com.base.tools.StatusBarUtil;

public class LogoActivity extends AppCompatActivity {

    View mButtonStart = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        mButtonStart = findViewById(R.id.btn_start);

        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LogoActivity.this, MainActivity.class);
                startActivity(it);
                // Finishing here takes the start screen off the back stack, so Back from
                // MainActivity does not return to it.
                LogoActivity.this.finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        setStatusBar();
    }

    void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
    }
}
