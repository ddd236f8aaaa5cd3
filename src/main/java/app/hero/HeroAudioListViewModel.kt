/*
 * Fetches the hero audio list the first time audioList is read, keeps a full copy in allHeroes,
 * and filters that copy by name without new requests. The request runs on the IO dispatcher. Every
 * write to allHeroes and to the LiveData after it happens on Main, so loading and filtering touch
 * the cache from the same thread.
 */
package app.hero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.HeroAudioHero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 英雄音频列表ViewModel
 * 
 * 获取所有拥有特殊语音的英雄列表
 */
class HeroAudioListViewModel : ViewModel() {
    
    /**
     * 音频列表数据（首次访问时开始加载）
     */
    val audioList: MutableLiveData<List<HeroAudioHero>> by lazy {
        MutableLiveData<List<HeroAudioHero>>().also {
            loadAudioHeroList()
        }
    }
    
    /**
     * 加载状态
     */
    val loadingState: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    
    /**
     * 所有音频英雄数据（用于本地筛选）
     */
    private val allHeroes = ArrayList<HeroAudioHero>()
    
    /**
     * 获取所有有语音的英雄列表
     */
    fun loadAudioHeroList() {
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = ApiServices.getGameDataApi().getHeroAudioHeroes()
                withContext(Dispatchers.Main) {
                    // Clearing first keeps repeated loads from leaving duplicate entries in the
                    // cache.
                    allHeroes.clear()
                    allHeroes.addAll(response.data)
                    audioList.value = response.data
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // A failure shows an empty list but leaves allHeroes as it was, so later
                    // filtering still searches the last successful data.
                    audioList.value = emptyList()
                }
            } finally {
                // This runs after both success and failure, so the loading flag always returns to
                // false.
                withContext(Dispatchers.Main) {
                    loadingState.value = false
                }
            }
        }
    }
    
    /**
     * 本地筛选英雄
     * @param searchKey 搜索关键词
     */
    fun filterAudioHeroes(searchKey: String) {
        if (searchKey.isBlank()) {
            // 如果搜索关键词为空且当前列表不是全部英雄，恢复显示所有英雄
            val value = audioList.value
            // A blank key restores the full cache only when the shown list's size differs. When
            // the sizes match, it falls through to the filter, where contains("") is true for
            // every name, so all heroes are kept.
            if (value == null || value.size != allHeroes.size) {
                audioList.value = allHeroes
                return
            }
        }
        // 在缓存的数据中筛选
        val filteredList = allHeroes.filter { 
            // Matching ignores case and takes any substring, so a key of "Ali" matches a name of
            // "alice".
            it.heroName.lowercase().contains(searchKey.lowercase())
        }
        audioList.value = filteredList
    }
}
