/*
 * Tests the launch path: the splash screen handing over to the main screen, and the splash
 * countdown when a cached ad has no seconds set. Both tests grant the two storage permissions
 * before the splash is built. The first test moves the main looper past the splash delay and takes
 * the intent the splash started. It then builds MainActivity from that intent and recreates it.
 * The second test writes the cached ad into ConfigCache only after the config fetch has landed,
 * and then reads the skip label.
 */
package cn.quavolor.palm300heroes

import android.Manifest
import android.app.Application
import android.content.Intent
import android.widget.TextView
import cn.quavolor.palm300heroes.model.entity.AppConfig
import config.ConfigCache
import helpers.open
import helpers.waitFor
import stubs.StubServer
import androidx.viewpager.widget.ViewPager
import cn.quavolor.palm300heroes.view.activity.MainActivity
import cn.quavolor.palm300heroes.view.pages.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashHandsOverToMainScreenWithItsPager() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the main looper 1600 ms ahead, past the splash delay, so the delayed hand-over to
        // the main screen takes place.
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS)

        // The intent the splash started is reused to build MainActivity, so the main screen gets
        // exactly the extras the splash passed.
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        ShadowLooper.idleMainLooper()
        assertNotNull(controller.get().findViewById<ViewPager>(R.id.viewPager))

        // Recreated (as after a rotation), the screen shows one home pager, not a second on top.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.id == R.id.itemContainer })
    }

    @Test
    fun aCachedSplashAdWithoutItsSecondsCountsDownFromThree() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The ad that an earlier start kept, once this start's own config fetch has landed.
        assertTrue(waitFor { ConfigCache.get("supportThreeApi").value == "true" })
        ConfigCache.save(AppConfig("splashImg", "${StubServer.root}/static/splash/1.png"))
        ConfigCache.save(AppConfig("splashUrl", "${StubServer.root}/events/1.html"))
        // An empty splashTime gives no seconds, so the countdown must fall back to 3, shown as "跳过
        // 3".
        ConfigCache.save(AppConfig("splashTime", ""))

        val splash = open(SplashActivity::class.java, millis = 100)
        assertTrue(waitFor { splash.findViewById<TextView>(R.id.skipView).text.toString() == "跳过 3" })
    }
}
