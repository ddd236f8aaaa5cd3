/*
 * Builds the banner hero screen's data from two requests for the same hero id. The game hero data
 * supplies patterns and skills, and the banner hero data supplies five skill items whose blank
 * fields are filled from those skills. loadBanner runs both requests on the IO dispatcher. It then
 * publishes the banner, the patterns grouped by type and the data-source list together on the main
 * thread, and clears the loading flag last.
 */
package app.hero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.app.MApplication
import cn.quavolor.palm300heroes.model.entity.BannerHeroData
import cn.quavolor.palm300heroes.model.entity.DataFromEntity
import cn.quavolor.palm300heroes.model.entity.DataFromItem
import cn.quavolor.palm300heroes.model.entity.GameHeroData
import cn.quavolor.palm300heroes.model.entity.HeroSKillItem
import cn.quavolor.palm300heroes.model.entity.HeroSkill
import cn.quavolor.palm300heroes.model.entity.Pattern
import cn.quavolor.palm300heroes.model.entity.PatternList
import cn.quavolor.palm300heroes.model.result.RestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerHeroDataViewModel : ViewModel() {

    /**
     * Each holder is a Lazy, so its MutableLiveData is created on the first .value access, from a
     * getter or from loadBanner. The same instance is returned afterwards.
     */
    private val bannerData: Lazy<MutableLiveData<BannerHeroData>> = lazy { MutableLiveData<BannerHeroData>() }
    private val skillItems: Lazy<MutableLiveData<List<DataFromItem>>> = lazy { MutableLiveData<List<DataFromItem>>() }
    private val patterns: Lazy<MutableLiveData<PatternList>> = lazy { MutableLiveData<PatternList>() }
    private val loading: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    fun getBannerData() = bannerData.value
    fun getSkillItems() = skillItems.value
    fun getPatterns() = patterns.value
    fun getLoading() = loading.value

    fun loadBanner(id: Int): Unit {
        // This uses LiveData's setValue, which only works on the main thread, so loadBanner must
        // be called from there.
        loading.value.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val dataList = ArrayList<DataFromItem>()
                var t: RestResult<BannerHeroData>? = null
                var s: MutableList<Pattern> = ArrayList()
                var w: MutableList<Pattern> = ArrayList()
                var e: MutableList<Pattern> = ArrayList()
                var map: MutableMap<String, HeroSkill> = HashMap()
                // The two requests are tried on their own, so one can fail without hiding the
                // other. If this one fails, `map` stays empty and no skill fields are filled in.
                try {
                    // This request must run first, because the skill map it fills is read when the
                    // banner items are completed below.
                    val gameHeroData = ApiServices.getGameDataApi().getGameHeroData(id)
                    gameHeroData.data.patterns.forEach {
                        // Patterns whose type is not 1, 2 or 3 are dropped.
                        when (it.type) {
                            1 -> s.add(it)
                            2 -> w.add(it)
                            3 -> e.add(it)
                        }
                    }
                    gameHeroData.data.skills.forEach {
                        // A later skill whose shortcut matches an earlier one overwrites it.
                        map.put(GameHeroData.INSTANCE.genSkillShortCut(it.skillIndex), it)
                    }
                    // The first data-source entry is added only when this whole block succeeds, so
                    // any failure above leaves it out of dataList.
                    dataList.add(DataFromEntity.INSTANCE.dateFromJump(MApplication.context))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // This runs even when the first block failed. In that case map is empty, the
                    // items keep only what the server sent, and dataList ends up with just the
                    // second source entry.
                    t = ApiServices.getGameDataApi().getBannerHeroData(id)
                    // The five items are labelled 被动, Q, W, E and R, and these labels are the keys
                    // looked up in map. Filling therefore works only for labels that equal a
                    // shortcut produced by genSkillShortCut.
                    val items = listOf(
                            t.data.heroskilllist.t.apply { keyShort = "被动" },
                            t.data.heroskilllist.q.apply { keyShort = "Q" },
                            t.data.heroskilllist.w.apply { keyShort = "W" },
                            t.data.heroskilllist.e.apply { keyShort = "E" },
                            t.data.heroskilllist.r.apply { keyShort = "R" }
                    )
                    // The ArrayList holds the same item objects, not copies, so the fields filled
                    // below also change the banner data published later.
                    val list = ArrayList<HeroSKillItem>()
                    list.addAll(items)
                    // Fill blank skill fields from the game data matched by key shortcut
                    list.forEach {
                        // Items whose `keyShort` has no match keep only the fields the server
                        // sent.
                        val heroSkill = map.get(it.keyShort) ?: return@forEach
                        // Only blank fields are filled, so an image, name or info sent by the
                        // server always wins over the derived one.
                        if (it.image.isNullOrBlank()) {
                            it.image = GameHeroData.INSTANCE.genHeroSkillImg(heroSkill)
                        }
                        if (it.name.isNullOrBlank()) {
                            it.name = heroSkill.skillName
                        }
                        if (it.info.isNullOrBlank()) {
                            it.info = GameHeroData.INSTANCE.genSkillDesc(heroSkill)
                        }
                    }
                    dataList.add(DataFromEntity.INSTANCE.dateFrom300Data(MApplication.context))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure after `t` was assigned, such as a missing skill entry, must not
                    // publish a half-filled banner, so observers get null instead.
                    t = null
                }
                // LiveData `value` may only be set on the main thread, so results are posted from
                // here and not from IO.
                withContext(Dispatchers.Main) {
                    // This is null when the banner block failed. The patterns and data sources are
                    // still published in that case.
                    bannerData.value.value = t?.data
                    // Here `e` is the pattern list from above, not an exception, because each
                    // catch parameter is scoped to its own block.
                    patterns.value.value = PatternList(s, w, e)
                    skillItems.value.value = dataList
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // In `finally`, so loading is cleared even when publishing fails.
                withContext(Dispatchers.Main) {
                    loading.value.value = false
                }
            }
        }
    }
}
