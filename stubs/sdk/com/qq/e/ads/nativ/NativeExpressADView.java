/*
 * Plain stand-in for the GDT (Tencent ads) SDK, which no registry serves (see README): the view
 * that an ad would be drawn in. No ad is ever loaded here.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A bare FrameLayout that never shows anything; GDT's view also has render() and destroy(), which
 * this class lacks.
 */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }
}
