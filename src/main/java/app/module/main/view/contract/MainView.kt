/*
 * Contract that the main screen implements for MainPresenter. Because it extends the update
 * listener, the update checker can notify it directly.
 */
package app.module.main.view.contract

import app.image.AppVersionUpdateUtil
import cn.quavolor.palm300heroes.model.entity.AppVersion

/** What MainPresenter asks of the main screen; a new version found by the update check arrives as updateAppVersion. */
interface MainView : AppVersionUpdateUtil.AppVersionUpdateListener {
    fun updateAppVersion(appVersion: AppVersion)

    fun requestPermissions(required: Boolean, msg: String)

    /**
     * Default no-op, so implementers override it only if they show load failures.
     */
    fun loadFailure(refresh: Boolean) {}

    override fun onNewVersion(appVersion: AppVersion) = updateAppVersion(appVersion)
}
