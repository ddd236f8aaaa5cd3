package cn.quavolor.palm300heroes.base;

import android.os.Build;
import android.os.Bundle;

import android.content.Context;

import butterknife.ButterKnife;
import cn.quavolor.mvp.kBase.KBaseActivity;

public abstract class BaseActivity extends KBaseActivity {
    /** This screen, as the older screens name it. */
    protected Context context = this;

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Only API level 26 is excluded; 8.1 (O_MR1) and later still apply the orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            // Android 8.0 上不设置屏幕方向
            setScreenRotate(getScreenRotate());
        }
        // The older screens' views, where the screen has a _ViewBinding.
        ButterKnife.bind(this);
    }
}
