/*
 * Renders a Glance home-screen widget whose state is the widget's Preferences store. provideGlance
 * reads a JSON string from that state, decodes it with Gson into SelnoVex items, and lays out one
 * clickable title per item in a white column. Each tap starts WebViewActivity with a WebViewParam
 * built from that item's url and title. The JSON is written under the receiver's key read here, so
 * the widget shows only what was last stored.
 */
package glance

import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import cn.quavolor.palm300heroes.model.entity.SelnoVex
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import cn.quavolor.palm300heroes.widget.SelnoVexListWidgetReceiver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The home-screen list of the latest game news: the JSON that SelnoVexListWidgetReceiver stores
 * under jumpNewsListKey, one title a row; a tap opens the news page.
 */
class GameNewsListWidget : GlanceAppWidget() {
    /**
     * With Preferences-based state, currentState<Preferences>() inside the content returns the
     * stored values.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent {
        // The key is SelnoVexListWidgetReceiver.jumpNewsKey.
        val json = currentState<Preferences>()[SelnoVexListWidgetReceiver.jumpNewsKey]
        // With no stored value the column is empty. The anonymous TypeToken keeps the list's
        // element type, which Gson would otherwise lose to erasure.
        val news: List<SelnoVex> = if (json == null) emptyList() else Gson().fromJson(json, object : TypeToken<List<SelnoVex>>() {}.type)
        Column(GlanceModifier.fillMaxSize().background(Color.White).padding(8.dp)) {
            news.forEach { item ->
                val page = Intent(context, WebViewActivity::class.java).putExtra(
                    "WebViewParam", WebViewActivity.WebViewParam(WebViewActivity.TYPE_NEWS, item.url, item.title, enableShowImage = true)
                )
                // Each row carries its own intent, so a tap opens that item's page as a news page
                // with image viewing enabled.
                Text(item.title, GlanceModifier.padding(vertical = 4.dp).clickable(actionStartActivity(page)), TextStyle(fontSize = 14.sp))
            }
        }
    }
}
