/*
 * Backs a delegated property with SharedPreferences, reading and writing the file on every access.
 */
package app.utils

import android.content.Context
import cn.quavolor.palm300heroes.app.MApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's SharedPreferences file [fileName] under [key]; the type of
 * [default] (String, Long, Int, Boolean or Float) chooses how it is stored.
 */
class Preference<T>(private val key: String, private val default: T, private val fileName: String = "settings") :
    ReadWriteProperty<Any?, T> {

    /**
     * Fetched on each access, so MApplication.context must be set by first use, not by delegate
     * creation.
     */
    private val prefs get() = MApplication.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // A value stored under another type makes the typed getter throw ClassCastException.
        when (default) {
            is Long -> getLong(key, default)
            is Int -> getInt(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            // Chosen by value's runtime type, so a null value goes to putString, which removes the
            // key.
            when (value) {
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value as String?)
            }
            // apply updates memory at once and saves to disk in the background.
            apply()
        }
    }
}
