/*
 * Generic holder pairing a status, code and message with a typed data payload.
 */
package cn.quavolor.palm300heroes.model.result

data class CommunityResult<T>(var status: Int = 0, var code: Int = 0, var msg: String = "", var data: T)
