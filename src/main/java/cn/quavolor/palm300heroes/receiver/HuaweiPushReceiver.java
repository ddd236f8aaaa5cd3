package cn.quavolor.palm300heroes.receiver;

import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 华为推送
 */
public final class HuaweiPushReceiver extends PushReceiver {
}
