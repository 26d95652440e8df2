/*
 * Hosts three fragments (main, history and "my") in the mainview container and swaps between them
 * from a bottom navigation bar. initFragment builds the three fragments once and shows index 0;
 * switchFragment later replaces the container contents and retitles the action bar. mFragmentIndex
 * is shared by switchFragment and setTitle, so it has to be updated before setTitle runs.
 */
package com.base.app.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.base.app.R;
import com.base.app.fragment.FirstFragment;
import com.base.app.fragment.HistoryFragment;
import com.base.app.fragment.SecondFragment;

public class MainActivity extends AppCompatActivity{

    /**
     * Array order has to match the indices the navigation listener passes: 0 main, 1 history, 2
     * my.
     */
    private Fragment[] mFragments = new Fragment[]{};
    private int mFragmentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initFragment runs first because it resets the index to 0, so the first title is the app
        // name.
        initFragment();
        setTitle();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Index 0 uses the app name, and 1 and 2 use fixed history and "my" titles; the font tag makes
     * Html.fromHtml render the title black.
     */
    void setTitle() {

        ActionBar actionBar = getSupportActionBar();
        Resources res = getResources();
        String title = res.getString(R.string.app_name);

        if (mFragmentIndex == 1) {
            title = "历史";
        }else if (mFragmentIndex == 2) {
            title = "我的";
        }
        actionBar.setTitle(Html.fromHtml("<font color=\"#000000\">" + title + "</font>"));
    }

    protected void onResume() {
        super.onResume();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_main:
                    switchFragment(0);
                    supportInvalidateOptionsMenu();
                    return true;
                case R.id.navigation_history:
                    switchFragment(1);
                    supportInvalidateOptionsMenu();
                    return true;
                case R.id.navigation_my:
                    switchFragment(2);
                    supportInvalidateOptionsMenu();
                    return true;
            }
            // Returning false for an unknown item keeps the navigation bar from marking it as
            // selected.
            return false;
        }
    };


    private void switchFragment(int index) {
        // Reselecting the current tab does nothing: no transaction and no retitle.
        if (index == mFragmentIndex) {
            return;
        }
        mFragmentIndex = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replace removes whichever fragment the container holds, while the instances in
        // mFragments are reused on later switches.
        ft.replace(R.id.mainview, mFragments[mFragmentIndex]);
        ft.commit();

        setTitle();
    }

    private void initFragment() {
        Fragment mainFragment = new FirstFragment();
        Fragment historyFragment = new HistoryFragment();
        Fragment myFragment =  new SecondFragment();

        mFragments = new Fragment[]{mainFragment , historyFragment ,  myFragment};
        mFragmentIndex = 0;

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainview, mainFragment).show(mainFragment)
                .commit();

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Returns true without inflating anything, so the options menu stays empty.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;

    }


    /**
     * Consumes every menu item selection, including the action bar's Home item, without acting on
     * it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }


}
