package app.selnovex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.SelnoVex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllSelnoVexViewModel : ViewModel() {

    // Created on first access; the first page is requested right away
    private val selnoVexLazy = lazy {
        MutableLiveData<List<SelnoVex>>().also {
            // The request runs in a coroutine, so its later getSelnoVex() call finds the value
            // already initialised instead of re-entering this initialiser.
            loadSelnoVexList()
        }
    }

    fun getSelnoVex(): MutableLiveData<List<SelnoVex>> {
        return selnoVexLazy.value
    }

    fun loadSelnoVexList(page: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiServices.getSelnoVexApi().getSelnoVexList(page, 10)
                withContext(Dispatchers.Main) {
                    // Each page replaces the whole list rather than appending to it, and any
                    // non-200 code clears it.
                    getSelnoVex().value = if (result.code == 200) result.data else emptyList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    getSelnoVex().value = emptyList()
                }
            }
        }
    }
}
