/*
 * Shows a dialog telling the user the login has expired. readArguments takes the message under the
 * "msg" key that the verify service puts in its intent, and falls back to empty text. setupViews
 * shows that message with a re-login button handled by RelogListener and a cancel button handled
 * by CancelListener.
 */
package cn.quavolor.palm300heroes.view.activity;

import app.module.main.ui.activity.CancelListener;
import app.module.main.ui.activity.RelogListener;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.quavolor.palm300heroes.base.BaseActivity;


import java.util.HashMap;

public final class VerifyAppCodeActivity extends BaseActivity {
    public HashMap viewCache;

    public String msg = "";

    @Override
    public void readArguments (Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            String string = bundle.getString("msg", "");
            this.msg = string;
        }
    }

    @Override
    public void configWindow(Bundle bundle) {
        super.configWindow(bundle);
        setImmersiveStatusBar();
        setDeepColorStatusBar();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // setCancelable(false) keeps Back and outside taps from closing the dialog, so the user
        // must choose one of the two buttons.
        new AlertDialog
            .Builder(getContext())
            .setTitle("登录信息过期")
            .setMessage(msg)
            .setPositiveButton("重新登录", new RelogListener(this))
            .setNegativeButton("取消", new CancelListener(this))
            .setCancelable(false)
            .show();
    }

    public void clearFindViewByIdCache () {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Looks up each view once and serves later requests from the map, which is created on first
     * use; clearFindViewByIdCache empties it.
     */
    public View findCachedViewById (int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
