/*
 * Checks a remote endpoint for a newer app build and builds the dialog that offers it.
 * checkAppVersion queries at most once per day unless called manually, filters the result by
 * device API level and a fixed build number, and reports back through AppVersionUpdateListener.
 * createUpdateDialog fills a layout with the version's fields, and its positive button opens the
 * download URL in WebViewActivity.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiServices
import config.CacheConfig
import app.utils.Logger
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.AppVersion
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * APP版本更新工具类.
 */
object AppVersionUpdateUtil {

    /**
     * Callbacks raised from the check's coroutine are switched to the main dispatcher; showMessage
     * carries status text and is called only for manual checks.
     */
    interface AppVersionUpdateListener {
        fun showMessage(message: String)
        fun onNewVersion(appVersion: AppVersion)
    }

    private fun openUpdatePage(context: Context, appVersion: AppVersion, di: DialogInterface, i: Int) {
        WebViewActivity.launchUrl(context, appVersion.downloadUrl)
    }

    @SuppressLint("SetTextI18n")
    fun createUpdateDialog(context: Context, appVersion: AppVersion): AlertDialog {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update_app_version, null, false)
        var textView = dialogView.findViewById<TextView>(R.id.title)
        textView.text = appVersion.releaseTitle
        textView = dialogView.findViewById(R.id.version)
        textView.text = "版本：${appVersion.versionName}(${appVersion.versionCode})"
        textView = dialogView.findViewById(R.id.fileSize)
        textView.text = "安装包大小：${appVersion.fileSize}"
        textView = dialogView.findViewById(R.id.updateDate)
        textView.text = "更新时间：${appVersion.releaseDate}"
        textView = dialogView.findViewById(R.id.commentContent)
        textView.text = appVersion.releaseComment
        // Lets long release notes scroll inside the TextView itself.
        textView.movementMethod = ScrollingMovementMethod.getInstance()
        val dialog = AlertDialog.Builder(context)
                .setView(dialogView)
                .setPositiveButton("去更新") { di, i -> openUpdatePage(context, appVersion, di, i) }
                .setNegativeButton("下次再说", null)
                .create()
        return dialog
    }

    /**
     * 检查APP更新信息.
     *
     * @param onAppVersionUpdateListener APP版本更新监听器.
     * @param manual 是否手动检查.
     */
    fun checkAppVersion(onAppVersionUpdateListener: AppVersionUpdateListener, manual: Boolean = false) {
        if (manual) {
            onAppVersionUpdateListener.showMessage("正在检查，请稍后...")
        }
        // Example: if the last check was 25 hours ago, the difference of 90,000,000 ms exceeds
        // 86,400,000 and a remote check runs; at 23 hours it runs only when manual.
        val currentTimeStamp = System.currentTimeMillis()
        val oneDayStamp = 24 * 60 * 60 * 1000
        val isExpired = currentTimeStamp - CacheConfig.lastCheckTime > oneDayStamp
        if (manual || isExpired) {
            Logger.log("AppVersionUpdateUtil", "AppVersionUpdateUtil --> check from remote")
            // A fresh MainScope is created on each call; the IO dispatcher overrides its main
            // dispatcher for the request, and results return to Main through withContext.
            MainScope().launch(Dispatchers.IO) {
                try {
                    val response = ApiServices.getAppInfoApi().getLatestVersion()
                    // Non-200 responses are only logged, and no listener callback follows.
                    if (response.code != 200) {
                        Logger.log("AppVersionUpdateUtil", "未获取到新版本${response.msg}")
                        return@launch
                    }
                    val appVersion = response.data
                    // Skip versions that need a newer API than this device's or are not newer than this build
                    if (Build.VERSION.SDK_INT < appVersion.minApiVersion || appVersion.versionCode.toInt() <= 21092011) {
                        // Automatic checks stay silent here, while a manual check is told it is
                        // current.
                        if (manual) {
                            withContext(Dispatchers.Main) {
                                onAppVersionUpdateListener.showMessage("已经是最新版了")
                            }
                        }
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        onAppVersionUpdateListener.onNewVersion(appVersion)
                    }
                    Logger.log("AppVersionUpdateUtil", "AppVersionUpdateUtil --> $appVersion")
                } catch (e: Exception) {
                    // Request failures and a versionCode that fails toInt land here; automatic
                    // checks only log.
                    Logger.log("AppVersionUpdateUtil", "获取新版本失败$e")
                    if (manual) {
                        withContext(Dispatchers.Main) {
                            onAppVersionUpdateListener.showMessage("获取新版本失败")
                        }
                    }
                }
            }
            // The timestamp is set right after launching, before the request finishes, so even a
            // failed automatic check waits another day; a manual check inside the window leaves it
            // unchanged.
            if (isExpired) {
                CacheConfig.lastCheckTime = currentTimeStamp
            }
        }
    }
}
