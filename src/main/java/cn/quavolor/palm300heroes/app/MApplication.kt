/*
 * Registers itself statically in onCreate so code without a context can reach the application, and
 * supplies WorkManager's configuration directly.
 */
package cn.quavolor.palm300heroes.app

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import app.image.AppInfoUtil

/**
 * The application: holds the one instance that the utilities reach for a context, and fetches the
 * server's app config (the splash ad, supportThreeApi) into ConfigCache for later starts.
 */
open class MApplication : Application(), Configuration.Provider {
    /** WorkManager (which the news widget's Glance sessions run on) starts on first use. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()


    override fun onCreate() {
        super.onCreate()
        // Set before getAppConfig so it and all later code can read context; any companion
        // property read before this throws UninitializedPropertyAccessException.
        instance = this
        AppInfoUtil.getAppConfig()
    }

    companion object {
        lateinit var instance: MApplication

        val application: Application get() = instance

        /**
         * context and appContext return the same application context.
         */
        val context: Context get() = instance.applicationContext

        val appContext: Context get() = instance.applicationContext
    }
}
