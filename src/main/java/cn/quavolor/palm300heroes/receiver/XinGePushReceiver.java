/*
 * Receives push callbacks from the XGPush base receiver. Only the notification-shown callback does
 * any work: it logs the result at debug level. Every other override has an empty body and ignores
 * its event.
 */
package cn.quavolor.palm300heroes.receiver;

import android.content.Context;

import cn.quavolor.mvp.utils.Logger;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public final class XinGePushReceiver extends XGPushBaseReceiver {
    /**
     * Serves both as the log tag and as the prefix of the logged message.
     */
    private final String TAG = "XinGePushReceiver";

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xGPushClickedResult) {
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xGPushShowedResult) {
        // The message joins the tag, an arrow and the result's string form, so it reads
        // "XinGePushReceiver-->" followed by that text.
        Logger.debug(TAG, TAG + "-->" + xGPushShowedResult);
    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xGPushRegisterResult) {
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xGPushTextMessage) {
    }

    @Override
    public void onUnregisterResult(Context context, int i) {
    }

}
