/*
 * Fetches one page of jumper activities of a given type off the main thread and publishes it
 * through listLiveData. A non-200 code or a thrown exception publishes an empty list, so observers
 * receive a list rather than an error.
 */
package app.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.JumperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JumpActViewModel : ViewModel() {

    val listLiveData: MutableLiveData<List<JumperActivity>> by lazy {
        MutableLiveData()
    }

    fun loadJumpActList(type: String = "进行中", page: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The page size is fixed at 10 per request, and the page number defaults to 1.
                val result = ApiServices.getSelnoVexApi().getJumperActivityListByType(type, page, 10)
                // LiveData.value may only be set on the main thread, so the result is switched
                // back before it is assigned.
                withContext(Dispatchers.Main) {
                    listLiveData.value = if (result.code == 200) result.data else emptyList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    listLiveData.value = emptyList()
                }
            }
        }
    }
}
