/*
 * Runs the data update off the main thread and reports progress and the outcome on it.
 */
package cn.quavolor.palm300heroes.presenter

import app.matchlist.BasePresenter
import cn.quavolor.palm300heroes.view.iview.IUpdateDataView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.palm.common.data.update.DataUpdater

/** Brings the data the app keeps up to date through this version's DataUpdater. */
class UpdateDataPresenter(iView: IUpdateDataView, view: Any) : BasePresenter<IUpdateDataView, Any>(iView, view) {
    fun updateData() {
        MainScope().launch {
            // Progress 0 is shown before the update starts.
            iView()?.progress(0, "正在更新数据…")
            val updated = try {
                // withContext moves the update to the IO dispatcher and suspends until it ends.
                // Any Exception it throws counts as a failure.
                withContext(Dispatchers.IO) { DataUpdater.update() }
                true
            } catch (e: Exception) {
                false
            }
            // If the view has gone by the end, nothing is reported.
            val v = iView() ?: return@launch
            if (updated) {
                // Success first reaches 100 and then calls success(); failure skips the progress
                // step.
                v.progress(100, "更新完成")
                v.success()
            } else {
                v.failure()
            }
        }
    }
}
