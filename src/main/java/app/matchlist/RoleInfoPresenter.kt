/*
 * Fetches one role's record on the IO dispatcher inside a main-thread scope that it creates
 * lazily, then reports to the view on the main thread. A success shows the mapped info; a non-OK
 * result or an exception stops the refresh and shows a message.
 */
package app.matchlist

import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.RecordRoleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.describeException

/** Loads one role's record (RecordRole → RecordMapper.toRoleInfo) for RoleInfoFragment. */
class RoleInfoPresenter(iView: RoleInfoView<RecordRoleInfo>, view: RoleInfoFragment) :
    BasePresenter<RoleInfoView<RecordRoleInfo>, RoleInfoFragment>(iView, view) {
    private var scope: CoroutineScope? = null

    override fun onDestroy() {
        // Cancelled before the views are cleared, so running loads stop. After this iView() is
        // null, so loadRoleInfo returns without making a new scope.
        scope?.cancel()
        scope = null
        super.onDestroy()
    }

    fun loadRoleInfo(roleName: String) {
        // The view is captured before launch, so the callbacks below use this reference even if
        // iView is cleared later.
        val v = iView() ?: return
        // The scope is made on the first load and reused by later loads until onDestroy.
        val job = scope ?: MainScope().also { scope = it }
        job.launch {
            try {
                val role = withContext(Dispatchers.IO) { ApiServices.getGameReportApi().getRole(roleName) }
                // Any result other than exactly "OK" counts as not found.
                if (role.result == "OK") {
                    v.showRoleInfo(RecordMapper.INSTANCE.toRoleInfo(role))
                } else {
                    v.finishRefresh()
                    v.showMessage("未找到${roleName}的角色信息！")
                }
            } catch (e: Exception) {
                v.finishRefresh()
                v.showMessage("获取数据失败！ ${describeException(e)}")
            }
        }
    }
}
