/*
 * Stores each AppConfig as a string under its name in the appConfig preferences file, and builds a
 * new AppConfig from that string on read.
 */
package config

import android.content.Context
import cn.quavolor.palm300heroes.app.MApplication
import cn.quavolor.palm300heroes.model.entity.AppConfig

/**
 * The server's app config (AppInfoUtil.getAppConfig), one value per name, kept in the app's
 * preferences; a name never saved reads as an empty value.
 */
object ConfigCache {
    /**
     * A getter, so the preferences are fetched from the application context on each use rather
     * than held in a field.
     */
    private val prefs get() = MApplication.context.getSharedPreferences("appConfig", Context.MODE_PRIVATE)

    fun save(config: AppConfig) {
        // apply writes in the background, and a later save with the same name replaces the earlier
        // value.
        prefs.edit().putString(config.name, config.value).apply()
    }

    fun get(name: String): AppConfig = AppConfig(name, prefs.getString(name, "") ?: "")
}
