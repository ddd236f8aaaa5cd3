/*
 * Refreshes shared game data in the background at most once an hour. start() queues an Intent for
 * this IntentService, and onHandleIntent runs DataUpdater.update() only when more than an hour has
 * passed since CacheConfig.lastUpdateTime. The timestamp is saved only after the update returns
 * without throwing, so a failed update is tried again on the next start.
 */
package cn.quavolor.palm300heroes.services

import android.app.IntentService
import android.content.Context
import android.content.Intent

import cn.quavolor.palm300heroes.app.MApplication

import config.CacheConfig
import shared.palm.common.data.update.DataUpdater

/**
 * 数据更新服务
 */
class GameDataUpdateService : IntentService("GameDataUpdateService") {

    companion object {

        /**
         * When no context is passed, the application instance is used, so callers outside an
         * Activity can start the service.
         */
        fun start(context: Context = MApplication.instance) {
            val intent = Intent(context, GameDataUpdateService::class.java)
            context.startService(intent)
        }
    }

    /** Runs on the service's worker thread; the service stops when the update has returned. */
    override fun onHandleIntent(intent: Intent?) {
        run {
            try {
                val currentTime = System.currentTimeMillis()
                // With a last update at 0 and now at 3,600,001 ms, the update runs; at exactly
                // 3,600,000 ms it is skipped.
                if (currentTime - CacheConfig.lastUpdateTime > 3600 * 1000) { // 更新超过1个小时，启动更新数据服务
                    DataUpdater.update()
                    CacheConfig.lastUpdateTime = currentTime
                }
            } catch (e: Exception) {
                // The exception is printed and swallowed, and lastUpdateTime stays unchanged.
                e.printStackTrace()
            }

        }
    }
}
