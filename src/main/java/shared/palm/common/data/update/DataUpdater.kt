/*
 * Fetches the app config list and saves each entry through ConfigCache.save.
 */
package shared.palm.common.data.update

import api.ApiServices
import config.ConfigCache
import kotlinx.coroutines.runBlocking

/**
 * Brings the server data that this version keeps on the device up to date: the app config
 * (ConfigCache). Blocks until it is saved and throws when the server can't be read, so the caller
 * keeps its last update time and tries again on the next start.
 */
object DataUpdater {
    /**
     * JvmStatic lets Java call DataUpdater.update() as a static method, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun update() = runBlocking {
        ApiServices.getAppInfoApi().getAppConfig().data.forEach(ConfigCache::save)
    }
}
