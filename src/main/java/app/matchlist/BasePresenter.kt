/*
 * Base holder for a presenter's two view references. Its setters are private, so only onDestroy
 * changes them, and it clears both together.
 */
package app.matchlist

/**
 * A presenter of the match screens: it holds its screen contract ([iView]) and its fragment
 * ([view]) until onDestroy, after which both read as null.
 */
open class BasePresenter<IV, V>(iView: IV, view: V) {
    var iView: IV? = iView
        private set
    var view: V? = view
        private set

    fun iView(): IV? = iView

    fun view(): V? = view

    open fun onDestroy() {
        iView = null
        view = null
    }
}
