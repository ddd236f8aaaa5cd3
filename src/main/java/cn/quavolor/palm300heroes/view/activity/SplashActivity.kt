/*
 * Splash screen that waits for a storage permission check before moving on to MainActivity.
 * checkPermissions asks PermissionHelper for a result. When the callback reports granted with a
 * non-empty message, a non-cancellable dialog lets the user request read and write storage through
 * AndPermission, or quit. Otherwise, or once that request is granted, recordLaunchTime saves the
 * launch time and shows the default background. After a 1500 ms delay it opens MainActivity and
 * clears the first-launch flag.
 */
package cn.quavolor.palm300heroes.view.activity

import android.Manifest
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.base.BaseActivity

import app.image.PermissionHelper
import permission.PermissionResultCallback

import com.yanzhenjie.permission.AndPermission

import config.CacheConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun setupViews() {
        // The permission check is the only setup step, and all navigation out of the splash starts
        // from its callback.
        checkPermissions()
    }

    private fun checkPermissions() {
        PermissionHelper.INSTANCE.checkStoragePermission(context, object : PermissionResultCallback {
            override fun onResult(granted: Boolean, msg: String) {
                // The dialog appears only when both granted is true and msg is non-empty; any
                // other result goes straight on.
                if (granted && msg.isNotEmpty()) {
                    // If the system request is denied, checkPermissions runs again, so the dialog
                    // can reappear until permission is granted or the user taps exit.
                    AlertDialog.Builder(context)
                            .setTitle("权限申请")
                            .setMessage(msg)
                            .setCancelable(false)
                            .setPositiveButton("去授权") { dialog, which ->
                                AndPermission.with(context)
                                        .runtime()
                                        .permission(
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)

                                        .onGranted { recordLaunchTime() }
                                        .onDenied { checkPermissions() }
                                        .start()

                            }
                            .setNegativeButton("退出") { dialog, which -> finish() }
                            .show()
                } else {
                    recordLaunchTime()
                }
            }
        })
    }

    private fun showDefaultBackground() {
        findViewById<View>(R.id.skipView).visibility = View.INVISIBLE
        // Opens MainActivity after a fixed 1500 ms pause; leaving the splash first cancels it.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1500)
            startMainActivity()
        }
    }

    private fun recordLaunchTime() {
        val currentTime = System.currentTimeMillis()
        // The time is stored before the delay starts, so it is kept even if the user leaves during
        // the 1500 ms pause.
        CacheConfig.setLaunchTime(currentTime)
        showDefaultBackground()
    }

    private fun startMainActivity() {
        startActivity(MainActivity::class.java)
        // The first-launch flag is cleared only after MainActivity is started.
        CacheConfig.setFirstLaunch(false)
        // Finishing the splash removes it from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

}
