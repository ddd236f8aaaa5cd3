/*
 * Forwards the main screen's storage permission and update work to shared helpers. The check
 * reports through a callback that passes whether permission is required, and a message, on to
 * view.requestPermissions. The request and the update check act directly.
 */
package app.module.main.view.presenter

import android.content.Context
import app.image.AppVersionUpdateUtil
import app.image.PermissionHelper
import app.module.main.view.contract.MainView

/** The main screen's storage permission check and its daily app update check. */
class MainPresenter(private val view: MainView, private val context: Context) {

    fun checkPermissions() {
        PermissionHelper.INSTANCE.checkStoragePermission(context) { required, msg -> view.requestPermissions(required, msg) }
    }

    fun requestPermissions() {
        PermissionHelper.INSTANCE.requestStoragePermission(context)
    }

    fun checkUpdate() {
        AppVersionUpdateUtil.checkAppVersion(view)
    }
}
