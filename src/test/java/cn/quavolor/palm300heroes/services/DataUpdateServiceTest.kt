/*
 * Tests that launching the splash screen starts GameDataUpdateService, and that the service
 * refreshes the config no more than once an hour. The test seeds splashTime with a value that the
 * stub's config replaces with "3". It then runs the same start intent three times, and moves
 * CacheConfig.lastUpdateTime back between runs to imitate an hour going by.
 */
package cn.quavolor.palm300heroes.services

import android.Manifest
import android.content.Intent
import cn.quavolor.palm300heroes.model.entity.AppConfig
import cn.quavolor.palm300heroes.view.pages.SplashActivity
import config.CacheConfig
import config.ConfigCache
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataUpdateServiceTest {

    /** Runs the service as the system does, on its worker thread, until it stops itself. */
    private fun runService(intent: Intent) {
        // Creating the service and calling startCommand hands the intent to its worker. The wait
        // ends when the service calls stopSelf, so the assertions that follow see its finished
        // work.
        val controller = Robolectric.buildIntentService(GameDataUpdateService::class.java, intent).create()
        controller.startCommand(0, 1)
        assertTrue(waitFor { shadowOf(controller.get()).isStoppedBySelf })
    }

    @Test
    fun launchStartsTheUpdateThatRefreshesTheConfigAtMostHourly() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Setting up the splash starts the service, and nextStartedService yields that intent for
        // the runs below.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val started = shadowOf(app).nextStartedService
        assertEquals(GameDataUpdateService::class.java.name, started.component?.className)

        // "9" is a marker value: seeing "3" afterwards shows that a fetch ran and replaced it.
        ConfigCache.save(AppConfig("splashTime", "9"))
        runService(started)
        assertEquals("3", ConfigCache.get("splashTime").value)
        assertTrue(CacheConfig.lastUpdateTime > 0)

        // Within the hour a start leaves the data alone; an hour later it updates again.
        ConfigCache.save(AppConfig("splashTime", "9"))
        // This run comes right after the last update, so the marker "9" must survive.
        runService(started)
        assertEquals("9", ConfigCache.get("splashTime").value)
        // Moving the stamp back 3600 × 1000 + 1 = 3,600,001 ms puts the last update just over an
        // hour ago, so the next run fetches again.
        CacheConfig.lastUpdateTime -= 3600 * 1000 + 1
        runService(started)
        assertEquals("3", ConfigCache.get("splashTime").value)
    }
}
