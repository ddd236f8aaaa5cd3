/*
 * Wraps a no-argument callback as a function object that runs it on invoke.
 */
package app.selnovex

class InvokeCallback (private val callback:()->Unit) : ()->Unit {
    override fun invoke() {
        callback.invoke()
    }
}
