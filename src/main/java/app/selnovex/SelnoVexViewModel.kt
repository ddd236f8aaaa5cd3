/*
 * Loads two server payloads into LiveData on a background dispatcher and posts each result, or
 * null on failure, back on the main thread. Each LiveData is created lazily, and creating selnoVex
 * or gameBox also starts its first load. loading tracks only the selnoVex request.
 */
package app.selnovex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.GameBox
import cn.quavolor.palm300heroes.model.result.LatestSelnoVexWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelnoVexViewModel:ViewModel() {

    /**
     * The first read starts the request, so the value stays unset until the response arrives.
     */
    val selnoVex by lazy {
        val data = MutableLiveData<LatestSelnoVexWrapper>()
        // The first read of selnoVex must happen on the main thread, since this call sets
        // loading.value directly.
        loadSelnoVex()
        data
    }

    val loading by lazy {
        MutableLiveData<Boolean>()
    }

    val gameBox by lazy {
        val data = MutableLiveData<GameBox>()
        loadGameBox()
        data
    }

    fun loadGameBox(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val api = ApiServices.getSelnoVexApi()
                val rst = api.getGameBox()
                withContext(Dispatchers.Main){
                    // A non-200 code posts null, like a thrown error, so observers treat null as
                    // failure.
                    gameBox.value = if (rst.code ==200) rst.data else null
                }
            }catch (e:Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    gameBox.value = null
                }
            }
        }
    }
    /**
     * Call on the main thread: loading is set directly before the request starts.
     */
    fun loadSelnoVex(){
        loading.value = true
        // The coroutine reads selnoVex only on Main, after the lazy block that started it has
        // returned, so it writes to that same LiveData. If this is called before selnoVex was ever
        // read, that read runs the initializer and starts a second request.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val api = ApiServices.getSelnoVexApi()
                val rst = api.getSelnoVexWrapper()
                withContext(Dispatchers.Main){
                    selnoVex.value =  if(rst.code == 200) rst.data else null
                }
            }catch (e:Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    selnoVex.value = null
                }
            }finally {
                // Runs after success or failure, so loading never stays true.
                withContext(Dispatchers.Main){
                    // With two loads in flight, the first to finish clears loading while the other
                    // still runs.
                    loading.value = false
                }
            }
        }
    }
}
