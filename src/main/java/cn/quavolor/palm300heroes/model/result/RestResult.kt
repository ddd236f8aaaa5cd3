/*
 * Generic envelope pairing a code and message with a typed payload.
 */
package cn.quavolor.palm300heroes.model.result

data class RestResult<T>(var code: Int, var msg: String, var data: T) {

    override fun toString(): String {
        // Any's toString supplies class name and hash, not data.
        return "code: $code msg: $msg object: ${super.toString()}"
    }
}
