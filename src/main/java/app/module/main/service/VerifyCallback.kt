/*
 * Retrofit callback for the app-code check that VerifyAppCodeService sends. It acts only on a
 * parsed body.
 */
package app.module.main.service

import app.utils.Logger
import cn.quavolor.palm300heroes.model.result.RestResult
import cn.quavolor.palm300heroes.services.VerifyAppCodeService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The server's answer to one app-code check: a refused code (any code but 200) opens the
 * login-expired dialog with the server's message and ends the polling; a network failure or an
 * answer without a body waits for the next poll.
 */
class VerifyCallback(private val service: VerifyAppCodeService) : Callback<RestResult<Any?>> {
    override fun onResponse(call: Call<RestResult<Any?>>, response: Response<RestResult<Any?>>) {
        // With no body, for example on an HTTP error status, it returns silently and the next poll
        // tries again.
        val result = response.body() ?: return
        // A body with code 200 means the code is still accepted, and nothing happens.
        if (result.code != 200) service.openVerifyActivity(result.msg)
    }

    override fun onFailure(call: Call<RestResult<Any?>>, t: Throwable) {
        // A failure is only logged; the timer keeps polling.
        Logger.log(service.TAG, "verifyAppCode -> ${t.message}")
    }
}
