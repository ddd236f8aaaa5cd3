/*
 * Keeps the news-list home-screen widget filled by fetching ten news items from the API and
 * storing them in each widget's Glance state. A fetch starts on a system update and on the custom
 * refresh broadcast that sendRefresh sends to this receiver. The network call runs on the IO
 * dispatcher, then switches to Main to write state and redraw. Every placed instance gets the same
 * JSON string under the companion key, and that state is then re-rendered.
 */
package cn.quavolor.palm300heroes.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import glance.GameNewsListWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiServices
import com.google.gson.Gson

class SelnoVexListWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = GameNewsListWidget()
    private val scope = MainScope()

    override fun onReceive(context: Context, intent: Intent) {
        // Called first so the standard widget broadcasts are still handled before the custom
        // action is checked.
        super.onReceive(context, intent)
        when (intent.action) {
            "cn.quavolor.palm300heroes.SelnoVexListWidgetReceiver.refresh" -> {
                observerData(context)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        observerData(context)

    }

    // Loads the news list in the background, then stores it as JSON in every widget's state and redraws it
    private fun observerData(context: Context) {
        scope.launch(Dispatchers.IO) {
            try {
                // Page 1 with a size of 10.
                val newsList = ApiServices.getSelnoVexApi().getSelnoVexList(1, 10).data
                withContext(Dispatchers.Main) {
                    val manager = GlanceAppWidgetManager(context)
                    // With no placed instances the list is empty and nothing is written.
                    val ids = manager.getGlanceIds(GameNewsListWidget::class.java)
                    ids.forEach { id ->
                        updateAppWidgetState(context, PreferencesGlanceStateDefinition, id) { pref ->
                            pref.toMutablePreferences().apply {
                                // Replaces any earlier value, and Gson writes a null list as the
                                // text "null".
                                this[jumpNewsKey] = Gson().toJson(newsList)
                            }
                        }
                        glanceAppWidget.update(context, id)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        val jumpNewsKey = stringPreferencesKey("jumpNewsListKey")

        fun sendRefresh(context: Context) {
            // Explicit, so that the manifest receiver gets it on API 26+; the action matches the
            // refresh branch in onReceive.
            val intent = Intent(context, SelnoVexListWidgetReceiver::class.java)
            intent.action = "cn.quavolor.palm300heroes.SelnoVexListWidgetReceiver.refresh"
            context.sendBroadcast(intent)
        }
    }
}
