/*
 * Runs the data update on a screen that shows progress, then records the result in shared
 * preferences. setupViews creates an UpdateDataPresenter with this activity as its view and starts
 * updateData at once. The presenter reports back through progress, success or failure, and both
 * outcomes finish this activity.
 */
package cn.quavolor.palm300heroes.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;
import cn.quavolor.palm300heroes.presenter.UpdateDataPresenter;
import app.image.SnackbarUtils;
import app.image.ToastUtils;
import cn.quavolor.palm300heroes.view.iview.IUpdateDataView;

public class UpdateDataActivity extends BaseActivity implements IUpdateDataView {

    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.updateTips)
    TextView updateTips;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    private UpdateDataPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_data;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void configWindow(Bundle savedInstanceState) {
        setImmersiveStatusBar();
        setDeepColorStatusBar();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        presenter = new UpdateDataPresenter(this, this);
        presenter.updateData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showMessage(String msg) {
        SnackbarUtils.showSnackbar(rootView, msg, false);
    }

    @Override
    public void success() {
        // Stores isFirstStart as false and the current time in milliseconds under updateTime in
        // the update_time file; apply writes asynchronously, so the activity can move on at once.
        SharedPreferences.Editor editor = getSharedPreferences("update_time",MODE_PRIVATE).edit();
        editor.putBoolean("isFirstStart", false);
        editor.putLong("updateTime", System.currentTimeMillis());
        editor.apply();
        // Finishing after starting MainActivity keeps this screen off the back stack.
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void progress(int progress, String message) {
        // The progress value is set on the bar unchanged, and the message replaces the tip text on
        // each call.
        progressBar.setProgress(progress);
        updateTips.setText(message);
    }

    @Override
    public void failure() {
        // Writes firstStart as true in the isFirstStart file before showing the toast and closing.
        SharedPreferences.Editor editor = getSharedPreferences("isFirstStart", MODE_PRIVATE).edit();
        editor.putBoolean("firstStart", true);
        editor.apply();
        ToastUtils.showShortToast("初始化失败！");
        finish();
    }
}
