// Stand-in for the push SDK's settings (the SDK is not served by any registry).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        // This only stores the flag; the real SDK's debug logging is never enabled.
        debug = enable;
    }

    /** The token that registerPush made for this install, or null before that. */
    public static String getToken(Context context) {
        return store(context).getString("token", null);
    }

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("XGPush", Context.MODE_PRIVATE);
    }
}
