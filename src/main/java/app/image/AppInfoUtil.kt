/*
 * Loads remote config entries off the main thread into ConfigCache and reads a flag back from it;
 * the flag reflects fetched values only after getAppConfig's coroutine has saved them.
 */
package app.image

import api.ApiServices
import config.ConfigCache
import app.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AppInfoUtil {
    val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    fun getAppConfig() {
        scope.launch(Dispatchers.IO) {
            try {
                val response = ApiServices.getAppInfoApi().getAppConfig();
                for (config in response.data) {
                    ConfigCache.save(config)
                    Logger.log("AppInfoUtil", "getAppConfig -> name: ${config.name} value: ${config.value}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isSupportThreeApi(): Boolean {
        // Any stored value other than the exact string "false" counts as supported.
        return ConfigCache.get("supportThreeApi").value != "false"
    }
}
