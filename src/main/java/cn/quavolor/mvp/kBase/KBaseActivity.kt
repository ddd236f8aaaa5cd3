/*
 * Gives activities overridable no-op hooks around onCreate. It also has helpers for orientation,
 * for status bar styling through StatusBarUtils and for starting other activities.
 */
package cn.quavolor.mvp.kBase

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.utils.StatusBarUtils

/**
 * Base of the app's activities. onCreate runs the hooks in this order: readArguments (the intent's
 * extras), configWindow (before the content exists), the layout of getLayoutId, onInit, setupViews.
 */
abstract class KBaseActivity : AppCompatActivity() {

    /** 0 (a screen that only shows a dialog) sets no content. */
    protected open fun getLayoutId(): Int = 0

    protected open fun readArguments(bundle: Bundle?) {}

    protected open fun configWindow(bundle: Bundle?) {}

    protected open fun onInit(savedInstanceState: Bundle?) {}

    protected open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // extras is null when the intent carries none, so overrides must accept null.
        readArguments(intent.extras)
        // Runs before super.onCreate and setContentView, while window features can still be
        // requested.
        configWindow(savedInstanceState)
        super.onCreate(savedInstanceState)
        if (getLayoutId() != 0) setContentView(getLayoutId())
        onInit(savedInstanceState)
        setupViews()
    }

    /**
     * onCreate never applies this; a caller passes defaultRotation or fullScreenRotation to
     * setScreenRotate.
     */
    open fun getScreenRotate(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    fun setScreenRotate(orientation: Int) {
        requestedOrientation = orientation
    }

    fun defaultRotation(): Int = getScreenRotate()

    fun fullScreenRotation(): Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

    /** Content drawn under a transparent status bar. */
    fun setImmersiveStatusBar() = StatusBarUtils.Instance.setStatusBarLightModeLegacy(window)

    /** Dark status bar icons. */
    fun setDeepColorStatusBar() = StatusBarUtils.Instance.setStatusBarLightMode(window)

    fun setPixelFormat() = StatusBarUtils.Instance.setWindowTranslucent(window)

    /** The screen slides in and out as it opens and closes. */
    open fun setSlideExit() = window.setWindowAnimations(android.R.style.Animation_Translucent)

    /**
     * Both return the activity itself rather than the application context, so it can start
     * activities in the current task.
     */
    fun getContext(): Context = this

    fun activityContext(): Context = this

    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    fun logTag(): String = javaClass.simpleName

    @JvmOverloads
    fun startActivity(target: Class<*>, extras: Bundle? = null) {
        val intent = Intent(this, target)
        if (extras != null) intent.putExtras(extras)
        startActivity(intent)
    }
}
