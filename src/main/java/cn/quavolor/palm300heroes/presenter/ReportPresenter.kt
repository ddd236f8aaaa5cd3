package cn.quavolor.palm300heroes.presenter

import app.matchlist.BasePresenter
import app.matchlist.MessageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import util.describeException

/**
 * A presenter of the older record screens: loads one answer of the record site, whose Result is
 * "OK" when it found what was asked, and hands it to the screen, or tells the screen why not and
 * calls [onFailure].
 */
open class ReportPresenter<IV : MessageView>(iView: IV, view: Any) : BasePresenter<IV, Any>(iView, view) {
    private var scope: CoroutineScope? = null

    protected fun <T> load(call: suspend () -> T, result: (T) -> String?, onFailure: (IV) -> Unit, onData: (IV, T) -> Unit) {
        val scope = scope ?: MainScope().also { scope = it }
        scope.launch {
            val message = try {
                val answer = call()
                if (result(answer) == "OK") {
                    iView()?.let { onData(it, answer) }
                    return@launch
                }
                "获取数据失败！ ${result(answer)}"
            } catch (e: Exception) {
                "获取数据失败！ ${describeException(e)}"
            }
            iView()?.let {
                it.showMessage(message)
                onFailure(it)
            }
        }
    }

    override fun onDestroy() {
        scope?.cancel()
        scope = null
        super.onDestroy()
    }
}
