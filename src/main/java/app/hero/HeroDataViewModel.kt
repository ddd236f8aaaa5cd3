/*
 * Runs two independent loads, each launched on the IO dispatcher in viewModelScope and published
 * on the main thread. loadHero toggles the loading flag around its request and leaves the previous
 * hero in place when the request fails. loadHeroVideos publishes every outcome, including failure,
 * and has no loading flag.
 */
package app.hero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.GameHeroDataWrapper
import cn.quavolor.palm300heroes.model.entity.GameVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One hero's data for the detail screen (skills, skins, talents, stats) and the pages of game
 * videos, for one hero or, with heroId 0, for all heroes.
 */
class HeroDataViewModel : ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val heroDataWrapper = MutableLiveData<GameHeroDataWrapper>()
    private val heroVideos = MutableLiveData<List<GameVideo>>()

    fun loading(): LiveData<Boolean> = loading

    fun heroDataWrapper(): LiveData<GameHeroDataWrapper> = heroDataWrapper

    fun getHeroVideos(): LiveData<List<GameVideo>> = heroVideos

    fun loadHero(heroId: Int) {
        // This is set on the calling thread through setValue, which only works on the main thread,
        // so loadHero must be called from there.
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiServices.getGameDataApi().getGameHeroData(heroId)
                withContext(Dispatchers.Main) { heroDataWrapper.value = result.data }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) { loading.value = false }
            }
        }
    }

    /** Pull-to-refresh: the hero is fetched again and replaces the one shown. */
    fun saveHero(heroId: Int) = loadHero(heroId)

    /**
     * Each call asks for ten videos of the given page. Calls that overlap in time publish in the
     * order they finish, not the order they were made.
     */
    fun loadHeroVideos(heroId: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed page arrives as null, which the list treats as an error of that page.
            val list = try {
                ApiServices.getGameDataApi().getHeroVideos(heroId, page, 10).data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) { heroVideos.value = list }
        }
    }
}
