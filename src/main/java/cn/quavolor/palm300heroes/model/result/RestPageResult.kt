/*
 * Generic envelope carrying a code, message, paging numbers and a typed payload.
 */
package cn.quavolor.palm300heroes.model.result

data class RestPageResult<T>(
    var code: Int,
    var msg: String,
    var currentPage: Int,
    var totalPage: Int,
    var pageSize: Int,
    var data: T) {

    override fun toString(): String {
        // The super call reaches Any's toString, so this shows the class name and hash rather than
        // data.
        return "code: $code msg: $msg  currentPage: $currentPage totalPage: $totalPage pageSize: $pageSize object: ${super.toString()}"
    }
}
