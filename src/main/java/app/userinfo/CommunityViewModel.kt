/*
 * Handles a screen's article actions: liking an article, loading its details and replying to it.
 * Each action reads the token from AccountStore and calls the remote API on the IO dispatcher
 * inside viewModelScope, so work stops when the ViewModel is cleared. Each then logs the result
 * and switches to the main thread before running any caller callback.
 */
package app.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import app.extensions.errorMessage
import app.image.ToastUtils
import app.utils.Logger
import cn.quavolor.palm300heroes.model.entity.Article
import cn.quavolor.palm300heroes.model.entity.ArticleInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.cache.AccountStore

class CommunityViewModel : ViewModel() {
    private val TAG = "CommunityViewModel"

    val articles: MutableLiveData<List<Article>> by lazy {
        MutableLiveData(listOf())
    }
    val goodStatus: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Only the detail load uses this flag: it is set true before the request and reset to false in
     * the request's finally block.
     */
    val loading: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    fun articleGood(
        articleId: String,
        success: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO){
            try {
                val token = AccountStore.getToken()
                val result = ApiServices.getThreeDataApi().articleGood(token, articleId)
                Logger.log(TAG,"articleGood -> $result")
                withContext(Dispatchers.Main){
                    // Code 64 alone counts as success; any other code shows the server's msg as a
                    // long toast. Exceptions are only printed, so a network failure runs no
                    // callback and shows no toast.
                    if (result.code == 64){
                        success()
                    }else{
                        ToastUtils.showLongToast(result.msg)
                    }
                }
            }catch (e :Exception){
                e.printStackTrace()
            }
        }
    }
    fun loadArticleInfo(
        articleId: String,
        success: (ArticleInfoData) -> Unit,
    ) {

        // Assigned through value rather than postValue, so this method must be called on the main
        // thread.
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val token = AccountStore.getToken()
                val result = ApiServices.getThreeDataApi().loadArticleInfo(token, articleId, "1", "2")
                Logger.log(TAG, "loadArticleInfo -> $result")
                withContext(Dispatchers.Main) {
                    success(result.data)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Switches back to Main because value may only be set there. Running in finally
                // also clears the flag after a failed request.
                withContext(Dispatchers.Main) {
                    loading.value = false
                }
            }
        }
    }

    fun replyArticle(
        articleId: String,
        content: String,
        fid: String,
        bid: String,
        success: () -> Unit,
        fail: (String) -> Unit,
    ) {

        viewModelScope.launch(Dispatchers.IO){
            try {
                val token = AccountStore.getToken()
                val result = ApiServices.getThreeDataApi().replyArticle(token, articleId, content, fid, bid)
                Logger.log(TAG,"loadArticleInfo -> $result")
                withContext(Dispatchers.Main){
                    // Only code 77 counts as a successful reply. Any other code passes the
                    // server's msg to fail, and a thrown exception passes its message.
                    if (result.code == 77){
                        success()
                    }else{
                        fail(result.msg)
                    }
                }
            }catch (e :Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    fail(e.errorMessage())
                }
            }
        }

    }


}
