/*
 * The start command's program (not a test; it asserts nothing): with the server replacement
 * running, it launches the manifest's launcher activity under Robolectric as the phone, with the
 * storage permission granted as a user would grant it, lets the splash hand over to the main
 * screen, prints the texts that screen shows and saves a screenshot as target/start-screen.png.
 */
package stubs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

fun main() {
    val result = JUnitCore.runClasses(StartApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/** The latest uptime this JVM's host clock has shown. */
private var clockHighWater = 0L

/**
 * A phone's clock never runs backwards; the host restarts its clock for each test, while the
 * frame clocks of the UI toolkit live on. Call before a screen starts.
 */
fun keepClockMonotonic() {
    ViewRootForTest.onViewCreatedCallback = { composeRoots += it }
    val uptime = SystemClock.uptimeMillis()
    if (uptime < clockHighWater) ShadowSystemClock.advanceBy(Duration.ofMillis(clockHighWater - uptime + 1000))
}

/** The Compose roots that the app has made, laid out after each frame as the display would. */
private val composeRoots = java.util.Collections.newSetFromMap(java.util.WeakHashMap<ViewRootForTest, Boolean>())

/** Lets the main thread and the app's background work run for about [millis] ms. */
fun runFor(millis: Long) {
    keepClockMonotonic()
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        // What the phone's display does: state written outside a composition is applied and a
        // frame is asked for (the host's Choreographer can stall between screens otherwise).
        Snapshot.sendApplyNotifications()
        Choreographer.getInstance().postFrameCallback {}
        // Each pass moves the app's clock on by 100 ms but waits only 50 ms plus the pass's own
        // work. The app's time can therefore run up to about twice as fast as real time, unlike a
        // phone's. For example, runFor(1800) makes at most 36 passes, so it can advance the app's
        // uptime by up to about 3600 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // A change that only asks for a redraw is laid out at the next draw, which the host skips;
        // the screen is then drawn, as the display does each frame (Compose's images ask for their
        // data once drawn).
        composeRoots.filter { it.view.isAttachedToWindow }.forEach {
            it.measureAndLayoutForTest()
            val view = it.view
            if (view.width > 0 && view.height > 0) {
                val frame = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(frame))
                frame.recycle()
            }
        }
        Thread.sleep(50)
    }
    clockHighWater = SystemClock.uptimeMillis()
}

/** The texts a screen shows: its TextViews and the text of its Compose content. */
fun screenTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (view.visibility != View.VISIBLE) return out
    if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
    if (view is ViewRootForTest) composeTexts(view.semanticsOwner.unmergedRootSemanticsNode, out)
    if (view is ViewGroup) for (i in 0 until view.childCount) screenTexts(view.getChildAt(i), out)
    return out
}

private fun composeTexts(node: SemanticsNode, out: MutableList<String>) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
    node.children.forEach { composeTexts(it, out) }
}

fun screenshot(activity: Activity, file: File) {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("stub server: ${StubServer.root}")
        val splash = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        println("started ${splash.javaClass.simpleName}")
        runFor(1800)
        val next: Intent = shadowOf(splash).nextStartedActivity ?: error("the splash opened nothing")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().visible().get()
        runFor(3000)
        println("screen ${main.javaClass.simpleName} shows:")
        screenTexts(main.window.decorView).forEach { println("  $it") }
        val file = File("target/start-screen.png")
        screenshot(main, file)
        println("screenshot: ${file.absolutePath}")
    }
}
