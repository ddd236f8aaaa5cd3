/*
 * A fun interface, so Kotlin callers can pass a lambda that takes granted and msg.
 */
package permission

/** The answer of a permission check: whether a request is needed, and the text that explains it. */
fun interface PermissionResultCallback {
    fun onResult(granted: Boolean, msg: String)
}
