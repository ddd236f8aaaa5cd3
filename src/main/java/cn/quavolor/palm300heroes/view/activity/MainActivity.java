/*
 * Home screen that acts as the view of MainPresenter. setupViews sets up a title-less toolbar and
 * places one lazily built MainListFragment in itemContainer. It then asks the presenter to check
 * permissions and updates, and starts VerifyAppCodeService when AccountStore holds a sign-in. The
 * MainView methods show an update dialog, a permission dialog or a snackbar when called.
 */
package cn.quavolor.palm300heroes.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;
import cn.quavolor.palm300heroes.model.entity.AppVersion;
import cn.quavolor.palm300heroes.services.VerifyAppCodeService;

import app.audio.cache.AccountStore;
import app.image.AppVersionUpdateUtil;
import app.image.SnackbarUtils;
import app.module.main.view.contract.MainView;
import app.module.main.view.fragment.MainListFragment;
import app.module.main.view.presenter.MainPresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class MainActivity extends BaseActivity implements MainView {
    public final MainPresenter presenter = new MainPresenter(this, this);
    /**
     * Built on the first getListFragment call; later calls return the same instance.
     */
    public final Lazy listFragmentLazy = LazyKt.lazy(new Function0<MainListFragment>() {
        @Override
        public final MainListFragment invoke() {
            return new MainListFragment();
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setupViews() {
        TextView textView = (TextView) findCachedViewById(R.id.toolbarTitle);
        // Empties the custom title view, since the built-in title is turned off below and no up
        // arrow is shown on the home screen.
        textView.setText("");
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // The base setup runs after this activity's own toolbar work and before the fragment is
        // added.
        super.setupViews();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Uses replace, so a list fragment that the fragment manager restored (after a rotation)
        // gives way to this one instead of lying under it.
        beginTransaction.replace(R.id.itemContainer, getListFragment());
        beginTransaction.commit();
        // commit() only queues the transaction, so the list fragment may not be attached yet when
        // these checks start.
        presenter.checkPermissions();
        presenter.checkUpdate();
        // A stored sign-in's app code is checked while the app runs, as after a new sign-in.
        if (AccountStore.INSTANCE.getSignInEntity() != null) VerifyAppCodeService.Companion.start2(this);
    }

    @Override
    public void configWindow(Bundle bundle) {
        super.configWindow(bundle);
        setImmersiveStatusBar();
        setDeepColorStatusBar();
    }

    public final MainListFragment getListFragment() {
        return (MainListFragment) listFragmentLazy.getValue();
    }

    @Override
    public void updateAppVersion(AppVersion appVersion) {
        // The dialog built by AppVersionUpdateUtil is shown at once on the activity's context.
        AppVersionUpdateUtil.INSTANCE.createUpdateDialog(getContext(), appVersion).show();
    }

    @Override
    public void requestPermissions(boolean z, String str) {
        // Shows the dialog only when z is true and str is non-empty; str is read only in that
        // case, so it may be null when z is false. The dialog can't be cancelled, so only its
        // confirm button closes it, and that button asks the presenter to request the permissions.
        if (z && (str.length() > 0)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("\u6743\u9650\u7533\u8bf7")
                    .setMessage(str)
                    .setCancelable(false)
                    .setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            presenter.requestPermissions();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void showMessage(String str) {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(R.id.mainRootView);
        // The snackbar is anchored on the root layout mainRootView.
        SnackbarUtils.showSnackbar((View) constraintLayout, str, false);
    }

    @Override
    public void loadFailure(boolean z) {
        MainView.DefaultImpls.loadFailure(this, z);
    }

    /**
     * Same per-id view cache as in the other activities: the first lookup is stored and reused.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public HashMap viewCache;
}
