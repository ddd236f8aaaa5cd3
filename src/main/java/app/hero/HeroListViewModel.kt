/*
 * Fetches the hero list from the game data API on an IO coroutine, sorts it by descending heroId,
 * keeps a full copy in heroList and publishes it through heroListLiveData. loadingLiveData is true
 * while a request runs. The first read of heroListLiveData starts the load, and searchHeroes
 * filters the stored copy, so it only finds heroes once a load has succeeded.
 */
package app.hero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.Hero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeroListViewModel : ViewModel() {
    /**
     * The first access creates the LiveData and starts a load, whose result is posted later on the
     * main thread.
     */
    val heroListLiveData by lazy {
        MutableLiveData<List<Hero>>().also {
            loadHeroList()
        }
    }

    val loadingLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 所有的英雄列表,用来存储所有的英雄数据
     */
    private val heroList = ArrayList<Hero>()

    /**
     * 加载英雄列表
     */
    fun loadHeroList() {
        loadingLiveData.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = ApiServices.getGameDataApi().getHeroes()

                // 处理后将数据存入列表
                val heroes = response.data
                        .sortedWith(HeroIdComparator())
                // LiveData.value must be set on the main thread, so the results are applied there
                // after the IO work.
                withContext(Dispatchers.Main){
                    heroList.clear()
                    heroList.addAll(heroes)
                    heroListLiveData.value = heroes
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // On any failure, observers get an empty list, while heroList keeps its
                    // previous contents.
                    heroListLiveData.value = emptyList()
                }
            } finally {
                // This runs after success or failure, so the loading flag is always cleared.
                withContext(Dispatchers.Main){
                    loadingLiveData.value = false
                }
            }
        }
    }

    /**
     * 搜索英雄
     */
    fun searchHeroes(searchKey: String) {
        // A blank key restores the full list only when the shown size differs. Otherwise it falls
        // through to the filter.
        if (searchKey.isBlank() && heroListLiveData.value?.size != heroList.size) {
            heroListLiveData.value = heroList
            return
        }
        // Matches are case-insensitive against name, alias, keyword or id digits. For example,
        // "12" matches heroId 112.
        val searchKey = searchKey.lowercase()
        heroListLiveData.value = this.heroList.filter {
            if (it.heroName.lowercase().contains(searchKey)) {
                return@filter true
            }
            if (it.heroAlias.lowercase().contains(searchKey)) {
                return@filter true
            }
            if (it.keyword.lowercase().contains(searchKey)) {
                return@filter true
            }
            if (it.heroId.toString().contains(searchKey)) {
                return@filter true
            }
            false
        }
    }

    private class HeroIdComparator : Comparator<Hero> {
        override fun compare(o1: Hero, o2: Hero): Int {
            // The arguments are swapped to give descending order, so ids 3 and 7 sort as 7, 3.
            return compareValues(o2.heroId, o1.heroId)
        }

    }
}
