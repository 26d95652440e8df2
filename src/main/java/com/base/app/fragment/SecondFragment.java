/*
 * Shows the settings screen: a feedback link, a cache-size label, an about page and a logout entry
 * that returns to LogoActivity. onCreateView inflates the layout, wires one shared click listener
 * to six rows and fills in the version label. Logout shows a toast first and then, one second
 * later, restarts the app at the login screen in a fresh task.
 */
package com.base.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.base.app.activity.AboutActivity;
import com.base.app.activity.FeedBackActivity;
import com.base.app.activity.LogoActivity;

public class SecondFragment extends Fragment {

    private View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.setting_fragment, container, false);

        initView();
        setVersion();

        return view;
    }

    private void initView(){
        LinearLayout linearLayout0 = view.findViewById(R.id.cell0);
        LinearLayout linearLayout1 = view.findViewById(R.id.row0);
        LinearLayout linearLayout2 = view.findViewById(R.id.row1);
        LinearLayout linearLayout3 = view.findViewById(R.id.row2);
        LinearLayout linearLayout4 = view.findViewById(R.id.row3);
        LinearLayout linearLayout5 = view.findViewById(R.id.exit);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cell0 and row0 are matched by the switch but take no action.
                switch (v.getId()){
                    case R.id.cell0:

                        break;
                    case R.id.row0:

                        break;
                    case R.id.row1:
                        getActivity().startActivity(new Intent(getActivity(), FeedBackActivity.class));
                        break;
                    case R.id.row2:
                        //清除缓存
                        ((TextView)view.findViewById(R.id.text_cache_size)).setText("0.1M");
                        Toast.makeText(getActivity(), "清除缓存成功", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.row3:

                        System.out.printf(" lick  row3");
                        Log.e("SecondFragment", "row3");
                        getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                        break;
                    case R.id.exit:
                        System.out.printf(" lick  exit");
                        Toast.makeText(getActivity(), "即将退出到登录页面", Toast.LENGTH_SHORT).show();
                        toExit();
                        break;
                }
            }
        };

        // Every one of these rows must exist in the layout, since no null check is made before
        // attaching the listener.
        linearLayout0.setOnClickListener(onClickListener);
        linearLayout1.setOnClickListener(onClickListener);
        linearLayout2.setOnClickListener(onClickListener);
        linearLayout3.setOnClickListener(onClickListener);
        linearLayout4.setOnClickListener(onClickListener);
        linearLayout5.setOnClickListener(onClickListener);
    }


    private void toExit() {
        // The activity is captured before the delay, so the runnable uses this reference rather
        // than calling getActivity() later.
        final Activity activity = getActivity();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // NEW_TASK together with CLEAR_TASK removes the existing activity stack, so Back
                // cannot return to this screen after logout.
                Intent intent = new Intent(activity,LogoActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }, 1000);
    }

    private void setVersion(){
        TextView textView = view.findViewById(R.id.text_version);
        String stringLabel = "";
        Activity activity = getActivity();

        PackageManager pm = activity.getPackageManager();
        // Fallback shown if the package lookup throws NameNotFoundException.
        String versionName = "1.0.1";
        try {
            versionName = pm.getPackageInfo(activity.getPackageName(), 0).versionName;
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo != null) {
                // Reads the "MTA_CHANNEL" manifest meta-data entry, defaulting to an empty string.
                // The label becomes "app_android_" + channel + " " + version.
                stringLabel = appInfo.metaData.getString("MTA_CHANNEL","");
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        textView.setText("app_android_"+stringLabel+ " "+ versionName);
    }
}
