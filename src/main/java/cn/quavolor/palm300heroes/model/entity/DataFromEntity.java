/*
 * Builds two DataFromItem entries, each with a display title, a color hex string and a callback
 * that opens WebViewActivity on a fixed page. Both callbacks put a WebViewActivity.WebViewParam
 * into a Bundle under the key "WebViewParam" and start the activity with FLAG_ACTIVITY_NEW_TASK.
 * The Context passed in is captured and used only when the callback runs. INSTANCE is the single
 * shared object, since the constructor is private.
 */
package cn.quavolor.palm300heroes.model.entity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.quavolor.palm300heroes.view.activity.WebViewActivity;

import kotlin.Unit;

/**
 * 数据来源实体类
 */
public final class DataFromEntity {
    public static final DataFromEntity INSTANCE = new DataFromEntity();

    private DataFromEntity() {
    }

    public final DataFromItem dateFrom300Data(final Context context) {
        return new DataFromItem("300英雄资料站", "#e33ccf", () -> {
            Bundle bundle = new Bundle();
            // The parameters after the title take their default values
            bundle.putParcelable("WebViewParam",
                    new WebViewActivity.WebViewParam(340,
                            "https://300data.com/hero_list.html", "300英雄资料站"));
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the captured Context is not
            // an Activity, such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Returning Unit.INSTANCE is how a Java lambda satisfies a Kotlin function type that
            // returns Unit.
            return Unit.INSTANCE;
        });
    }

    public final DataFromItem dateFromJump(final Context context) {
        // Same steps as dateFrom300Data, differing only in title, color and the page loaded.
        return new DataFromItem("官方资料站", "#1c8fea", () -> {
            Bundle bundle = new Bundle();
            // The parameters after the title take their default values
            bundle.putParcelable("WebViewParam",
                    new WebViewActivity.WebViewParam(340,
                            "http://datasite.jumpw.com/data/info-heros", "官方资料站"));
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return Unit.INSTANCE;
        });
    }
}
