// Stand-in for the push SDK's registration. There is no push server here: the token is made on
// this install and kept, so later registrations and getToken give the same one.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            XGPushConfig.store(context).edit().putString("token", token).commit();
        }
        // onSuccess runs at once, inside this call; onFail is never called.
        callback.onSuccess(token, 0);
    }
}
