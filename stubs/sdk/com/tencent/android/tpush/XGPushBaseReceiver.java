/*
 * Stand-in for the XG (TPNS) push SDK, which no registry serves (see README): the receiver base
 * and the results that the app's receiver is handed, with only the members it uses.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the push service's broadcasts into the callbacks: the action says which event it is, the
 * extras "title" and "content" carry the message, "code" a result code and "tag" a tag.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_SHOWED = "com.tencent.android.xg.vip.action.SHOWED";
    public static final String ACTION_CLICKED = "com.tencent.android.xg.vip.action.CLICKED";
    public static final String ACTION_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_REGISTER = "com.tencent.android.xg.vip.action.REGISTER";

    public abstract void onDeleteTagResult(Context context, int code, String tag);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    public abstract void onRegisterResult(Context context, int code, XGPushRegisterResult result);

    public abstract void onSetTagResult(Context context, int code, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onUnregisterResult(Context context, int code);

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        int code = intent.getIntExtra("code", 0);
        String action = intent.getAction() == null ? "" : intent.getAction();
        // Only these four actions reach a callback. This stub never calls onSetTagResult,
        // onDeleteTagResult or onUnregisterResult, which the XG SDK calls when such a request
        // finishes, and it never reads the "tag" extra.
        switch (action) {
            case ACTION_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content));
                break;
            case ACTION_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(title, content));
                break;
            case ACTION_MESSAGE:
                onTextMessage(context, new XGPushTextMessage(title, content));
                break;
            case ACTION_REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(title, content));
                break;
            default:
                break;
        }
    }
}
