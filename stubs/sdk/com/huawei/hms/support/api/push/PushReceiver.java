/*
 * Stand-in for the HMS push SDK's receiver base, which no registry serves (see README); the app's
 * receiver adds nothing to it, so it receives and ignores the push service's broadcasts.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Empty here, so every broadcast is dropped; the HMS PushReceiver reads each one and passes it
     * on to callbacks such as onToken and onPushMsg.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
