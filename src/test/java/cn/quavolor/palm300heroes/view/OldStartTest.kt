/*
 * Robolectric tests of the two start screens that hand over to MainActivity. Each screen is opened
 * with the open helper, which runs the app's clock. It must then have asked to start MainActivity
 * and be finishing. The update test also reads back the time it stored. The splash test grants
 * both storage permissions first and runs 2000 ms instead of the default 1500.
 */
package cn.quavolor.palm300heroes.view

import android.Manifest
import android.content.Context
import android.content.Intent
import cn.quavolor.palm300heroes.view.activity.MainActivity
import cn.quavolor.palm300heroes.view.activity.SplashActivity
import cn.quavolor.palm300heroes.view.activity.UpdateDataActivity
import helpers.open
import helpers.started
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.runFor

/** The older version's start screens: the data update, then the splash, each opening the main screen. */
@RunWith(RobolectricTestRunner::class)
class OldStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theDataUpdateKeepsItsTimeAndOpensTheMainScreen() {
        val update = open(UpdateDataActivity::class.java, Intent(app, UpdateDataActivity::class.java))
        // nextStartedActivity takes the intent off the shadow's queue, so a poll that sees some
        // other activity discards it.
        assertTrue(waitFor { shadowOf(update).nextStartedActivity?.component?.className == MainActivity::class.java.name })
        assertTrue(update.isFinishing)
        // The default -1 means updateTime was never written, so only a positive stored time
        // passes.
        assertTrue(app.getSharedPreferences("update_time", Context.MODE_PRIVATE).getLong("updateTime", -1) > 0)
    }

    @Test
    fun theOldSplashOpensTheMainScreenOnceStorageIsAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = open(SplashActivity::class.java, Intent(app, SplashActivity::class.java), 2000)
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
        assertTrue(splash.isFinishing)
    }
}
