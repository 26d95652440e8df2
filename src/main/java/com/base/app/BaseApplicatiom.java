/*
 * Sets up process-wide services when the app starts and gives the rest of the app two key-value
 * stores: a persistent one in the private SharedPreferences file "EarthworkApplication", and an
 * in-memory HashMap that lasts as long as the process. onCreate starts Sugar ORM, publishes the
 * static instance, registers for push, and configures analytics with the channel read from
 * manifest meta-data. It then seeds SQLite data once, guarded by the "sqlite2" preference flag.
 * The flag is written only after SQLiteManager.initJsonData returns, so a launch whose seeding
 * throws seeds again on the next start.
 */
package com.base.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.base.app.activity.LogoActivity;
import com.base.tools.SQLiteManager;
import com.orm.SugarContext;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import netfilm.com.addownload.sq.DataManager;

/**
 * Application subclass for the whole app. mApplication holds the instance once onCreate has
 * run and is null before that.
 */
public class BaseApplicatiom extends Application {

    static
    public BaseApplicatiom mApplication = null;
    /**
     * Holds values of any type; the typed getters below fall back to a default when the stored
     * value has another type.
     */
    private HashMap<String, Object> mGlobalData = new HashMap<>();

    public BaseApplicatiom() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialised before anything else in onCreate so that ORM-backed code run later can use
        // it; onTerminate undoes it with SugarContext.terminate.
        SugarContext.init(this);
        mApplication = this;
        initXinGe();
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER", getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);
        // LogoActivity, the start screen, is handed to DataManager as the activity it jumps to.
        DataManager.setJumpActivity(LogoActivity.class);
        // A null or empty "sqlite2" value means seeding has not finished yet; any non-empty value
        // skips it.
        if(TextUtils.isEmpty(getSharePreference("sqlite2"))){
            Log.e(" SqliteManger", "run initSqlite");
            initSqlite();
        }
    }

    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }

    /**
     * Reads the "MTA_CHANNEL" string from the manifest meta-data and returns "" when the key is
     * absent or the package lookup throws NameNotFoundException, so UMConfigure.init gets ""
     * rather than null.
     */
    public String getChannel()
    {
        String strChannel = "";
        try
        {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            if (ai == null) {
                return strChannel;
            }
            //return value is string .
            String meta_Value = ai.metaData.getString("MTA_CHANNEL");
            if (meta_Value == null) {
                strChannel = "";
            } else {
                strChannel = meta_Value;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strChannel;
    }
    /**
     * Registers this device for push with the application context; the callback only logs the
     * token or error code and stores nothing, and the value returned by getToken is not kept.
     */
    void initXinGe(){
        XGPushConfig.enableDebug(this, true);
        Log.w("PetsApplication", "initXinGe");
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w ("PetsApplication","+++ register push sucess. token:" + data+ "   flag  "+ flag);

            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w ("PetsApplication","+++ register push fail. token:" + data
                        + ", errCode:" + errCode + ",msg:"
                        + msg);
            }
        });
        XGPushConfig.getToken(this);
    }
    private void initSqlite(){
        SQLiteManager.initJsonData(this);
        saveToSharePreference("sqlite2", "save");
    }

    /**
     * Uses commit, so the value is on disk when the method returns and the calling thread waits
     * for it; an empty key or a null value is ignored without any write.
     */
    public void saveToSharePreference(String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        SharedPreferences shareData=getSharedPreferences("EarthworkApplication", MODE_PRIVATE);
        SharedPreferences.Editor edit= shareData.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Returns null both for an empty key and for a key never saved, which is what the seeding
     * check in onCreate relies on.
     */
    public String getSharePreference(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        SharedPreferences shareData= getSharedPreferences("EarthworkApplication", MODE_PRIVATE);
        return shareData.getString(key , null);
    }
    /**
     * Null values are dropped rather than stored, so an existing entry cannot be cleared through
     * this method and keeps its old value.
     */
    public void saveGlobalData(String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        mGlobalData.put(key, value);
    }
    /**
     * Yields 0 for an empty key, a missing key or a non-Integer value; for example a stored Long
     * 5L returns 0 because only Integer matches.
     */
    public int getGlobalIntData(String key) {
        if (TextUtils.isEmpty(key))
            return  0;
        Object value = mGlobalData.get(key);
        if(value instanceof  Integer)
        {
            return  ((Integer)value).intValue();
        }
        return 0;
    }
    /**
     * Same fallbacks as getGlobalIntData, with "" as the default for anything that is not a
     * String.
     */
    public String getGlobalStringData(String key) {
        if (TextUtils.isEmpty(key))
            return  "";
        Object value = mGlobalData.get(key);
        if(value instanceof  String)
        {
            return  (String)value;
        }
        return "";
    }
    /**
     * An empty key gives "", but an unknown key gives null from the map.
     */
    public Object getGlobalData(String key) {
        if (TextUtils.isEmpty(key))
            return "";
        return mGlobalData.get(key);
    }
}
