/*
 * Fetches the user's profile for a token on a background coroutine, turns the untyped response
 * payload into a UserInfoData, saves it through AccountStore and publishes it to observers on the
 * main thread. The LiveData starts out holding AccountStore's stored value, so observers see that
 * before any load finishes.
 */
package app.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.model.entity.UserInfoData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.utils.GsonHolder
import app.utils.Logger

class UserInfoViewModel : ViewModel() {
    private val tag: String = "UserInfoViewModel"
    private val repository: Gson by lazy { GsonHolder.Instance.getGson() }
    val userInfoLiveData: MutableLiveData<UserInfoData> by lazy {
        MutableLiveData(AccountStore.userInfo)
    }

    fun loadUserInfoData(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = ApiServices.getThreeDataApi().fetchUserInfo(token)
                Logger.log(tag, "loadUserInfoData -> $resp")
                // The payload arrives as a generic JSON object; round-trip it through JSON to get a typed value
                when (val data = resp.data) {
                    is Map<*, *> -> {
                        // Only a Map payload is handled; any other payload leaves the LiveData
                        // unchanged.
                        val json = repository.toJson(data)
                        val userInfo: UserInfoData? =
                            repository.fromJson(json, UserInfoData::class.java)
                        Logger.log(tag, "$tag token -> ${userInfo?.userinfo}")
                        // Saving comes before publishing, so the store already holds the new value
                        // when observers are notified.
                        AccountStore.saveUserInfo(userInfo)

                        // LiveData.value may only be set on the main thread, hence the switch away
                        // from the IO dispatcher.
                        withContext(Dispatchers.Main) {
                            userInfoLiveData.value = userInfo
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // Any failure in fetching, converting or saving is only printed, and the LiveData
                // keeps its previous value.
                e.printStackTrace()
            }
        }
    }
}
