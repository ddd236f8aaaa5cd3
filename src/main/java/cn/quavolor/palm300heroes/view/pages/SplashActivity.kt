/*
 * Shows the splash screen: it asks for storage access, then records the launch time, starts the
 * game data update service and reads the splash ad settings from ConfigCache. With no cached image
 * it waits 1.5 seconds and opens MainActivity. With an image and a link it runs a countdown on a
 * Timer, and that timer thread posts each tick to the UI thread. Tapping the ad opens the link and
 * clears jumpSign, so the countdown's end only sets jumpFlag. When the user comes back, onResume
 * sees jumpFlag and continues to MainActivity.
 */
package cn.quavolor.palm300heroes.view.pages

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.quavolor.palm300heroes.R
import config.CacheConfig
import config.ConfigCache
import app.image.ImageLoader
import cn.quavolor.palm300heroes.view.activity.MainActivity
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import com.yanzhenjie.permission.AndPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.image.PermissionHelper
import permission.PermissionResultCallback
import app.utils.StatusBarUtils
import cn.quavolor.palm300heroes.services.GameDataUpdateService
import java.util.Timer
import java.util.TimerTask

class SplashActivity : AppCompatActivity() {
    private lateinit var splashImage: ImageView
    private lateinit var skipView: TextView
    private var countdownTimer: Timer? = null
    /**
     * Becomes true when the countdown finishes, so that onResume can navigate after the user
     * returns from the ad page.
     */
    private var jumpFlag = false
    /**
     * Cleared by a tap on the ad, so the countdown's end does not open MainActivity while the web
     * page is in front.
     */
    private var jumpSign = true

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.Instance.setStatusBarLightModeLegacy(window)
        StatusBarUtils.Instance.setStatusBarLightMode(window)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        splashImage = findViewById(R.id.splashHolder)
        skipView = findViewById(R.id.skipView)

        requestPermissions()
    }


    private fun requestPermissions() {
        PermissionHelper.INSTANCE.checkStoragePermission(this, object : PermissionResultCallback {
            override fun onResult(granted: Boolean, msg: String) {
                // The dialog shows only when granted is true and msg is non-empty, and every other
                // result goes straight to prepareSplash. A denial at the runtime prompt calls
                // requestPermissions again, so the dialog returns until the user grants access or
                // exits.
                if (granted && msg.isNotEmpty()) {   // 需要授权
                    AlertDialog.Builder(this@SplashActivity)
                        .setTitle("权限申请")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("去授权") { _: DialogInterface?, _: Int ->
                            AndPermission.with(this@SplashActivity)
                                .runtime()
                                .permission(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .onGranted { prepareSplash() }
                                .onDenied { requestPermissions() }
                                .start()
                        }
                        .setNegativeButton("退出") { _: DialogInterface?, _: Int -> finish() }
                        .show()
                } else {
                    prepareSplash()
                }
            }
        })
    }

    private fun prepareSplash() {
        val timestamp = System.currentTimeMillis()
        CacheConfig.setLaunchTime(timestamp)
        GameDataUpdateService.start(this)

        val splashImgValue = ConfigCache.get("splashImg").value
        val splashUrlValue = ConfigCache.get("splashUrl").value
        val splashTimeValue = ConfigCache.get("splashTime").value

        // 仅使用缓存中的广告
        if (!splashImgValue.isBlank()) {  // 本地有广告图片
            showSplashAd(splashImgValue, splashUrlValue, splashTimeValue)
        } else { // 本地没有广告图片
            hideSkipView()
        }
    }

    private fun launchMainAfterDelay() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1500)
            openMainActivity()
        }
    }

    private fun hideSkipView() {
        skipView.visibility = View.INVISIBLE
        launchMainAfterDelay()
    }

    private fun showSplashAd(img: String, url: String, seconds: String) {
        ImageLoader.load(splashImage, img)
        // An image without a link shows for the fixed 1.5 seconds, and the skip view keeps the
        // visibility set in the layout.
        if (url.isBlank()) {
            launchMainAfterDelay()
        } else {
            splashImage.setOnClickListener { onSplashClick(url, it) }
            // Any value that is not a number, empty included, falls back to a 3 second countdown.
            val countDownSecond = if (TextUtils.isDigitsOnly(seconds) && seconds.toIntOrNull() != null) {
                seconds.toInt()
            } else {
                3
            }

            // Trace for 3: the ticks at 1, 2 and 3 seconds show "跳过 3", "跳过 2" and "跳过 1". At 4
            // seconds the text becomes "跳过" and onEnd runs, so navigation happens about 4 seconds
            // after the start.
            startCountdown(countDownSecond, {
                skipView.visibility = View.VISIBLE
                skipView.setOnClickListener { openMainActivity() }
            }, { remain ->
                if (remain > 0) {
                    skipView.text = "跳过 $remain"
                } else {
                    skipView.text = "跳过"
                }
            }, {
                if (jumpSign) {
                    openMainActivity()
                }
                jumpFlag = true
            })
        }
    }


    private fun onSplashClick(url: String, view: View) {
        jumpSign = false
        WebViewActivity.launchUrl(this, url)
    }

    fun startCountdown(
        seconds: Int,
        onStart: () -> Unit,
        onTick: (Int) -> Unit,
        onEnd: () -> Unit
    ) {
        onStart()
        var counter = 0
        countdownTimer = Timer()
        // The first run comes after one second, then once a second. Each run reads and increments
        // counter on the timer thread.
        countdownTimer?.schedule(object : TimerTask() {
            override fun run() {
                val remain = seconds - counter
                // View changes must not run on the timer thread, so both callbacks are posted
                // through runOnUiThread.
                runOnUiThread { onTick(remain) }
                if (remain <= 0) {
                    runOnUiThread { onEnd() }
                    countdownTimer?.cancel()
                }
                counter++
            }
        }, 1000, 1000)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume jumpFlag is still false, so this only acts after a countdown has
        // ended.
        if (jumpFlag) {
            openMainActivity()
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Every path out of the splash goes through here, so the first-launch flag is cleared
        // whichever way the user leaves.
        CacheConfig.setFirstLaunch(false)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its callbacks do not reach an activity that has been destroyed.
        countdownTimer?.cancel()
        countdownTimer = null
    }
}
