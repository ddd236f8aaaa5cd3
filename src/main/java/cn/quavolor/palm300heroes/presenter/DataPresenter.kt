/*
 * Runs each request as a coroutine on a main-thread scope that is created on first use and shared
 * by every call of one presenter, so results reach the view on the UI thread. load treats code 200
 * as success and hands the data to onData. Any other code, or a thrown Exception, becomes a
 * message for showMessage, followed by onFailure. loadReport reshapes the record site's answers so
 * they fit load, and onDestroy cancels the scope.
 */
package cn.quavolor.palm300heroes.presenter

import app.matchlist.BasePresenter
import app.matchlist.MessageView
import cn.quavolor.palm300heroes.model.result.RestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import util.describeException

/**
 * A presenter of the older screens: loads one answer of the app server (or of the record site)
 * and hands its data to the screen, or tells the screen the server's message, or the failure, and
 * calls [onFailure].
 */
open class DataPresenter<IV : MessageView>(iView: IV, view: Any) : BasePresenter<IV, Any>(iView, view) {
    /**
     * Null until the first load and again after onDestroy, so a load made after onDestroy starts a
     * fresh scope.
     */
    private var scope: CoroutineScope? = null

    protected fun <T> load(call: suspend () -> RestResult<T>, onFailure: (IV) -> Unit = {}, onData: (IV, T) -> Unit) {
        val scope = scope ?: MainScope().also { scope = it }
        scope.launch {
            // The try yields the message to show; the success path leaves through return@launch
            // and so never reaches showMessage.
            val message = try {
                val result = call()
                if (result.code == 200) {
                    // When the view has gone, iView() is null and the data is dropped without a
                    // message.
                    iView()?.let { onData(it, result.data) }
                    return@launch
                }
                // For any code other than 200, the server's msg is shown as it stands, even when
                // it is empty.
                result.msg
            } catch (e: Exception) {
                "获取数据失败！ ${describeException(e)}"
            }
            // Both failure steps run only while a view is attached, and the message always comes
            // before onFailure.
            iView()?.let {
                it.showMessage(message)
                onFailure(it)
            }
        }
    }

    /**
     * Loads one answer of the record site, whose Result is "OK" when it found what was asked, as
     * [load] does.
     */
    protected fun <T> loadReport(call: suspend () -> T, result: (T) -> String?, onFailure: (IV) -> Unit, onData: (IV, T) -> Unit) =
        load({ call().let { RestResult(if (result(it) == "OK") 200 else 0, "获取数据失败！ ${result(it)}", it) } }, onFailure, onData)

    /**
     * Cancelling ends coroutines still waiting on their call; clearing the field lets a later load
     * build a new scope instead of launching into a cancelled one.
     */
    override fun onDestroy() {
        scope?.cancel()
        scope = null
        super.onDestroy()
    }
}
