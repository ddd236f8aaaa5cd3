/*
 * Loads heroes in the background on the first read of heroList, sorts them by descending id, keeps
 * a full copy in allHeroes and publishes it on the main thread. filterHeroes then narrows that
 * copy by name or id text, while loadingState is true for the length of each fetch.
 */
package app.hero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.BannerHero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Locale
import kotlin.collections.emptyList
import kotlin.text.isBlank

/**
 * 英雄列表 ViewModel
 */
class BannerHeroListViewModel : ViewModel() {
    //英雄列表数据
    val heroList: MutableLiveData<List<BannerHero>> by lazy {
        // The fetch starts only on the first access of heroList, and its result is set after this
        // lazy initializer has returned.
        MutableLiveData<List<BannerHero>>().also {
            loadBannerHeroList()
        }
    }

    //加载状态
    val loadingState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    // 所有英雄数据（用于筛选）
    private val allHeroes = ArrayList<BannerHero>()

    /**
     * 加载英雄列表数据
     */
    fun loadBannerHeroList() {
        // This value is set synchronously, so loadBannerHeroList must be called on the main
        // thread.
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val beans = ApiServices.getGameDataApi().getBannerHeroes()
                    .sortedWith(HeroIdComparator())
                withContext(Dispatchers.Main) {
                    allHeroes.clear()
                    allHeroes.addAll(beans)
                    heroList.value = beans
                }
            } catch (ioe: Exception) {
                ioe.printStackTrace()
                // On any failure the shown list is empty, but allHeroes keeps the last good data.
                withContext(Dispatchers.Main) {
                    heroList.value = emptyList()
                }
            } finally {
                withContext(Dispatchers.Main) {
                    loadingState.value = false
                }
            }
        }
    }

    /**
     * 根据搜索关键字筛选英雄列表
     * @param searchKey 搜索关键字（英雄名称或英雄ID）
     */
    fun filterHeroes(searchKey: String) {
        if (searchKey.isBlank()) {
            // If the full list is already shown, a blank key falls through to the filter below,
            // where an empty key matches every hero.
            if (heroList.value?.size != allHeroes.size) {
                heroList.value = allHeroes
                return
            }
        }

        val searchKeyLower = searchKey.lowercase()
        // Ids match as decimal text, so the key "12" also matches id 112.
        val filteredList = allHeroes.filter { hero ->
            hero.name.lowercase().contains(searchKeyLower) ||
                    hero.id.toString().contains(searchKeyLower)
        }
        heroList.value = filteredList
    }
}
