/*
 * Runs on the timer's thread at each tick. It stops the service or checks the code depending on
 * whether a sign-in entity exists.
 */
package app.module.main.service

import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.services.VerifyAppCodeService
import java.util.TimerTask

/** One poll of VerifyAppCodeService's timer: checks the signed-in user's code; signed out, the polling ends. */
class PollTask(private val service: VerifyAppCodeService) : TimerTask() {
    override fun run() {
        if (AccountStore.getSignInEntity() == null) service.stop() else service.verifyAppCode()
    }
}
