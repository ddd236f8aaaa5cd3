/*
 * Runs the home-screen news widget end to end. placeWidget binds the SelnoVexListWidgetReceiver
 * provider and sends it an update, and the test then reads the views pushed for that id, taps a
 * row and asks for a refresh. shown gives an empty list until views exist for the id.
 */
package cn.quavolor.palm300heroes.widget

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.appwidget.R
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import stubs.runFor
import stubs.screenTexts

@RunWith(RobolectricTestRunner::class)
class NewsWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    private fun shown(id: Int) = widgets.getViewFor(id)?.let { screenTexts(it) } ?: emptyList<String>()

    /** What the launcher does: the widget is placed and the system asks its provider to update it. */
    private fun placeWidget(): Int {
        val provider = ComponentName(app, SelnoVexListWidgetReceiver::class.java)
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply {
            // The R here is Glance's own, so initialLayout is Glance's loading layout, not one of
            // the app's.
            this.provider = provider; minWidth = 250; minHeight = 180; initialLayout = R.layout.glance_default_loading_layout
        })
        // Without this the shadow refuses the bind below, and the id stays unbound.
        widgets.setAllowedToBindAppWidgets(true)
        val id = AppWidgetHost(app, 1).allocateAppWidgetId()
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(id, provider)
        // The update is addressed to the provider component, with the new id in
        // EXTRA_APPWIDGET_IDS, and is handled once waitFor runs the app.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        return id
    }

    /** Widgets live on in the system between updates: one placed widget, shown, tapped and refreshed. */
    @Test
    fun aPlacedWidgetShowsTheLatestNewsOpensOneAndRefreshes() {
        val id = placeWidget()
        assertTrue(waitFor { shown(id).containsAll(listOf("游戏资讯第1期：版本更新公告", "游戏资讯第10期：版本更新公告")) })
        // Collects every TextView of the widget's view tree depth-first, so a row can be picked by
        // its exact title.
        fun rows(v: View): List<TextView> = if (v is TextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()
        val row = rows(widgets.getViewFor(id)).first { it.text.toString() == "游戏资讯第2期：版本更新公告" }
        (row.parent as View).performClick()
        runFor(300)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(WebViewActivity.TYPE_NEWS, page.getParcelableExtra<WebViewActivity.WebViewParam>("WebViewParam")!!.type)

        // Counted first, so the refresh must add exactly one first-page news request to whatever
        // placing the widget already fetched.
        val before = StubServer.requests.count { it.path!!.contains("/news?page=1") }
        SelnoVexListWidgetReceiver.sendRefresh(app)
        assertTrue(waitFor { StubServer.requests.count { it.path!!.contains("/news?page=1") } == before + 1 })
    }
}
