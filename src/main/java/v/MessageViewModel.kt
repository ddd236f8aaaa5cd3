/*
 * Loads three lists for the stored account (good items, post and floor messages, and
 * notifications) and publishes each through its LiveData. Each load launches on the IO dispatcher,
 * requests page 1 with the token from AccountStore, checks the result with answered, then assigns
 * the data on the main thread. Any exception is only printed, so the previous list stays in place.
 */
package v

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.quavolor.palm300heroes.model.entity.GoodItem
import cn.quavolor.palm300heroes.model.entity.MsgItem
import cn.quavolor.palm300heroes.model.entity.NotificationItem

import app.audio.cache.AccountStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import api.ApiServices
import app.image.ToastUtils
import cn.quavolor.palm300heroes.model.result.CommunityResult

class MessageViewModel: ViewModel() {

    // Orders messages by descending pltime
    class MessageTimeComparator: Comparator<MsgItem> {
        override fun compare(o1: MsgItem, o2: MsgItem): Int {
            // Arguments are swapped so larger pltime comes first, e.g. 200 sorts before 100.
            return compareValues(o2.pltime, o1.pltime)
        }
    }

    /**
     * Starts as an empty list so observers get a non-null value before any load finishes.
     */
    val notifications: MutableLiveData<List<NotificationItem>> by lazy { MutableLiveData<List<NotificationItem>>(emptyList()) }

    val goods: MutableLiveData<List<GoodItem>> by lazy { MutableLiveData<List<GoodItem>>(emptyList()) }

    val messages: MutableLiveData<List<MsgItem>> by lazy { MutableLiveData<List<MsgItem>>(emptyList()) }

    /** Whether the site answered with data; otherwise its message (such as 未登录) is shown. */
    private suspend fun answered(result: CommunityResult<*>): Boolean {
        if (result.status == 1) return true
        // Any status other than 1 shows the site's msg as a long toast, switched to the main
        // thread, and the caller stops.
        withContext(Dispatchers.Main) { ToastUtils.showLongToast(result.msg) }
        return false
    }

    fun loadGoodList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val token = AccountStore.getToken()
                val result = ApiServices.getThreeDataApi().getGoodPage(token, 1)
                if (!answered(result)) return@launch
                withContext(Dispatchers.Main) {
                    goods.value = result.data.GoodList
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadMessageList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val token = AccountStore.getToken()
                val postResult = ApiServices.getThreeDataApi().getPostMsgPage(token, 1)
                // Both requests run one after the other; if either is rejected nothing is
                // published, and when the first is rejected the second's message is never shown.
                val floorResult = ApiServices.getThreeDataApi().getFloorMsgPage(token, 1)
                if (!answered(postResult) || !answered(floorResult)) return@launch
                val msgList = mutableListOf<MsgItem>()
                postResult.data.PostrMsgList.let {
                    msgList.addAll(it)
                }
                floorResult.data.FloorMsgList.let {
                    msgList.addAll(it)
                }
                // Merges both sources into one list ordered newest first, regardless of which
                // request each item came from.
                msgList.sortedWith(MessageTimeComparator()).let {
                    withContext(Dispatchers.Main) {
                        messages.value = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadNotificationList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val token = AccountStore.getToken()
                val result = ApiServices.getThreeDataApi().getMessagePage(token, 1)
                if (!answered(result)) return@launch
                withContext(Dispatchers.Main) {
                    notifications.value = result.data.msgList
                }
            } catch (e: Exception) {
                // Network or parsing failures leave notifications unchanged.
                e.printStackTrace()
            }
        }
    }
}
