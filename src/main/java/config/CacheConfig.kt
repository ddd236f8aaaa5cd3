/*
 * Each property delegates to Preference with a key, a default and the cacheConfig file name, so
 * reads and writes go to the app's stored preferences.
 */
package config

import app.utils.Preference

/**
 * Launch and cache settings kept in the app's preferences: the last launch, whether this is the
 * first launch, the last update check, the last data update (GameDataUpdateService; MatchDataUpdateService keeps a second time), and the key that Glide's disk cache entries are signed with.
 */
object CacheConfig {
    /**
     * Private, so it is written only through setLaunchTime.
     */
    private var lastLaunchTime: Long by Preference("launchTime", 0L, "cacheConfig")
    private var firstLaunchFlag: Boolean by Preference("firstLaunch", true, "cacheConfig")
    /**
     * The three timestamps start at 0 until they are first written.
     */
    var lastCheckTime: Long by Preference("lastCheckTime", 0L, "cacheConfig")
    var lastUpdateTime: Long by Preference("lastUpdateTime", 0L, "cacheConfig")
    var lastMatchUpdateTime: Long by Preference("lastMatchUpdateTime", 0L, "cacheConfig")
    var glideCacheTime: String by Preference("glideCacheTime", "", "cacheConfig")

    fun setLaunchTime(time: Long) {
        lastLaunchTime = time
    }

    fun setFirstLaunch(first: Boolean) {
        firstLaunchFlag = first
    }
}
