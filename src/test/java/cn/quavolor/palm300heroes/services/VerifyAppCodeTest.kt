/*
 * Tests that signing in starts VerifyAppCodeService, and that a refused code leads the user back
 * to sign-in. poll runs the service once and waits for a new request to the verify path. After a
 * valid code nothing is started. After StubServer.expireTokens the service starts
 * VerifyAppCodeActivity with a message. That activity shows a dialog, and its positive button
 * opens ContainerActivity at type 30 and finishes the activity.
 */
package cn.quavolor.palm300heroes.services

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.VerifyAppCodeActivity
import helpers.signUpAndIn
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sign.SignViewModel
import stubs.StubServer
import stubs.runFor
import stubs.screenTexts

@RunWith(RobolectricTestRunner::class)
class VerifyAppCodeTest {

    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Counts every verify request the stub has received, so poll can tell that a new one arrived.
     */
    private fun polls() = StubServer.requests.count { it.path!!.contains("app/code/verify") }

    /** Runs the service as the system does; its timer makes the first check 2 s later. */
    private fun poll(intent: Intent) {
        // The count is taken before the start, so the wait below ends only on this run's request
        // and not on an earlier one.
        val before = polls()
        Robolectric.buildIntentService(VerifyAppCodeService::class.java, intent).create().startCommand(0, 1)
        assertTrue(waitFor { polls() > before })
        // Gives the service's reaction to the answer time to land, such as a started activity.
        runFor(500)
    }

    @Test
    fun signInStartsTheCheckAndARefusedCodeAsksToSignInAgain() {
        signUpAndIn("vera")
        // Signing in through the view model is the path that must start the check service.
        SignViewModel().signIn("vera", "pw")
        assertTrue(waitFor { AccountStore.getSignInEntity() != null })
        val started = app.nextStartedService
        assertEquals(VerifyAppCodeService::class.java.name, started.component?.className)

        poll(started)
        // peek leaves the queue as it is; null means an accepted code started no screen.
        assertNull(app.peekNextStartedActivity())

        StubServer.expireTokens()
        poll(started)
        val expired = app.nextStartedActivity
        assertEquals(VerifyAppCodeActivity::class.java.name, expired.component?.className)
        assertEquals("登录信息已过期，请重新登录", expired.getStringExtra("msg"))

        val activity = Robolectric.buildActivity(VerifyAppCodeActivity::class.java, expired).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(screenTexts(dialog.window!!.decorView).containsAll(listOf("登录信息过期", "登录信息已过期，请重新登录")))
        // The positive button must send the user to sign-in and close this screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runFor(100)
        val signIn = app.nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, signIn.component?.className)
        assertEquals(30, signIn.getIntExtra("type", -1))
        assertTrue(activity.isFinishing)
    }
}
