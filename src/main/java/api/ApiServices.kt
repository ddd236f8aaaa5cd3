/*
 * Declares the app's HTTP endpoints as Retrofit interfaces and hands out one proxy per interface,
 * each built on first use. Callers get a proxy from a get…Api function and call its methods. A
 * suspend method performs the request inside the calling coroutine and returns the decoded body.
 * verifyAppCode instead returns a Call that sends nothing until it is executed or enqueued. Every
 * path is relative, so Retrofit resolves it against the base URL of the instance the proxy came
 * from.
 */
package api

import cn.quavolor.palm300heroes.model.bean.Equipment
import cn.quavolor.palm300heroes.model.bean.FightSkill
import cn.quavolor.palm300heroes.model.bean.MediaGifts
import cn.quavolor.palm300heroes.model.bean.Talent
import cn.quavolor.palm300heroes.model.bean.ThemeMusic
import cn.quavolor.palm300heroes.model.bean.RecordMatchList
import cn.quavolor.palm300heroes.model.bean.RecordMatchResult
import cn.quavolor.palm300heroes.model.bean.RecordRank
import cn.quavolor.palm300heroes.model.bean.RecordRole
import cn.quavolor.palm300heroes.model.entity.AppConfig
import cn.quavolor.palm300heroes.model.entity.GameVideo
import cn.quavolor.palm300heroes.model.entity.AppVersion
import cn.quavolor.palm300heroes.model.entity.BannerHero
import cn.quavolor.palm300heroes.model.entity.BannerHeroData
import cn.quavolor.palm300heroes.model.entity.FloorMsgPageItem
import cn.quavolor.palm300heroes.model.entity.GameBox
import cn.quavolor.palm300heroes.model.entity.GameHeroDataWrapper
import cn.quavolor.palm300heroes.model.entity.GoodPageItem
import cn.quavolor.palm300heroes.model.entity.Hero
import cn.quavolor.palm300heroes.model.entity.HeroAudio
import cn.quavolor.palm300heroes.model.entity.HeroAudioHero
import cn.quavolor.palm300heroes.model.entity.ArticleInfoData
import cn.quavolor.palm300heroes.model.entity.JumperActivity
import cn.quavolor.palm300heroes.model.entity.MessagePageItem
import cn.quavolor.palm300heroes.model.entity.PostMsgPageItem
import cn.quavolor.palm300heroes.model.entity.SelnoVex
import cn.quavolor.palm300heroes.model.result.LatestSelnoVexWrapper
import cn.quavolor.palm300heroes.model.result.RestPageResult
import cn.quavolor.palm300heroes.model.result.RestResult
import cn.quavolor.palm300heroes.model.result.CommunityResult
import network.ApiClient
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST APIs, one Retrofit interface per family, each built once over ApiClient's client
 * and Gson converter. The app's own server answers all but threeDataApi (the community site) and
 * gameReportApi (the match record site).
 */
object ApiServices {

    /**
     * Requests about the app itself. The two suspend calls throw on a non-2xx reply or a network
     * failure instead of returning a RestResult, so a caller that must not crash catches around
     * them.
     */
    interface AppInfoApi {
        @GET("app/version/latest")
        suspend fun getLatestVersion(): RestResult<AppVersion>

        @GET("app/config")
        suspend fun getAppConfig(): RestResult<List<AppConfig>>

        /** VerifyAppCodeService's poll: is [appCode] still the signed-in user's code (200) or refused. */
        @GET("app/code/verify")
        fun verifyAppCode(@Query("uuid") uuid: String, @Query("appCode") appCode: String): Call<RestResult<Any?>>
    }

    interface GameDataApi {
        @GET("game/heroes")
        suspend fun getHeroes(): RestResult<List<Hero>>

        @GET("game/heroes/{id}")
        suspend fun getGameHeroData(@Path("id") id: Int): RestResult<GameHeroDataWrapper>

        /**
         * Takes the same hero id as getGameHeroData but names another resource.
         * BannerHeroDataViewModel requests both for one id and merges the two.
         */
        @GET("game/banner-heroes/{id}")
        suspend fun getBannerHeroData(@Path("id") id: Int): RestResult<BannerHeroData>

        /**
         * Unlike its neighbours, the result is not wrapped in RestResult. Gson decodes the body
         * straight into the list, so the reply must be a bare JSON array.
         */
        @GET("game/banner-heroes")
        suspend fun getBannerHeroes(): List<BannerHero>

        @GET("game/audio/heroes")
        suspend fun getHeroAudioHeroes(): RestResult<List<HeroAudioHero>>

        /**
         * For example, heroId 7 requests game/audio/heroes/7, and the result is that hero's list
         * of audio entries.
         */
        @GET("game/audio/heroes/{heroId}")
        suspend fun getHeroAudio(@Path("heroId") heroId: Int): RestResult<List<HeroAudio>>

        /** Game videos of one hero, or of all heroes for heroId 0. */
        @GET("game/videos")
        suspend fun getHeroVideos(@Query("heroId") heroId: Int, @Query("page") page: Int, @Query("size") size: Int): RestResult<List<GameVideo>>

        // The data that only the older screens show.
        @GET("game/equipments")
        suspend fun getEquipments(): RestResult<List<Equipment>>

        @GET("game/talents")
        suspend fun getTalents(): RestResult<List<Talent>>

        @GET("game/fight-skills")
        suspend fun getFightSkills(): RestResult<List<FightSkill>>

        @GET("game/media-gifts")
        suspend fun getMediaGifts(): RestResult<MediaGifts>

        @GET("game/theme-music")
        suspend fun getThemeMusic(): RestResult<ThemeMusic>
    }

    /**
     * The paged news and event calls return RestPageResult rather than RestResult and take page
     * and size as query parameters.
     */
    interface SelnoVexApi {
        @GET("news/game-box")
        suspend fun getGameBox(): RestResult<GameBox>

        @GET("news/latest")
        suspend fun getSelnoVexWrapper(): RestResult<LatestSelnoVexWrapper>

        /**
         * For example, page 2 with size 10 requests news?page=2&size=10.
         */
        @GET("news")
        suspend fun getSelnoVexList(@Query("page") page: Int, @Query("size") size: Int): RestPageResult<List<SelnoVex>>

        /**
         * type is sent as a query value exactly as given. Together with page and size, it selects
         * one page of events of that type.
         */
        @GET("news/events")
        suspend fun getJumperActivityListByType(
            @Query("type") type: String, @Query("page") page: Int, @Query("size") size: Int
        ): RestPageResult<List<JumperActivity>>
    }

    /** The match record site: a role's matches ten at a time from offset, one match, one role. */
    interface GameReportApi {
        /**
         * Retrofit URL-encodes query values, so a role name with spaces or non-ASCII characters is
         * sent intact. offset travels under the query name index.
         */
        @GET("api/matches")
        suspend fun getMatchList(@Query("name") roleName: String, @Query("index") offset: Int): RecordMatchList

        @GET("api/match")
        suspend fun getMatch(@Query("id") matchId: String): RecordMatchResult

        @GET("api/role")
        suspend fun getRole(@Query("name") roleName: String): RecordRole

        /** The list of the site's rankings (data that only the older screens show). */
        @GET("api/ranks")
        suspend fun getRankList(): RecordRank

        /** One ranking, ten rows a page. */
        @GET("api/rank")
        suspend fun getRank(@Query("index") index: Int, @Query("page") page: Int): RecordRank
    }

    /** The community site: form posts, each carrying the signed-in user's Token where it needs one. */
    interface ThreeDataApi {
        /**
         * With Any as the type argument, Gson decodes the payload into generic maps, lists,
         * strings or numbers, and the caller reads what it needs from them.
         */
        @FormUrlEncoded
        @POST("api/user/signin")
        suspend fun signIn(@Field("account") account: String, @Field("pwd") pwd: String): CommunityResult<Any>

        /**
         * All four fields are non-null Strings, so each one is always present in the form body,
         * possibly empty.
         */
        @FormUrlEncoded
        @POST("api/user/signup")
        suspend fun signUp(
            @Field("account") account: String, @Field("pwd") pwd: String,
            @Field("name") name: String, @Field("email") email: String
        ): CommunityResult<Any>

        /**
         * The first step of a reset sends only the email. resetPwd then sends that email again
         * with the code and the new password.
         */
        @FormUrlEncoded
        @POST("api/user/resetcode")
        suspend fun resetPwdSendCode(@Field("email") email: String): CommunityResult<Any>

        @FormUrlEncoded
        @POST("api/user/resetpwd")
        suspend fun resetPwd(@Field("email") email: String, @Field("code") code: String, @Field("pwd") pwd: String): CommunityResult<Any>

        /**
         * AccountStore.getToken returns an empty string when signed out, so a token taken from it
         * in that state goes out as an empty Token field.
         */
        @FormUrlEncoded
        @POST("api/user/info")
        suspend fun fetchUserInfo(@Field("Token") token: String): CommunityResult<Any>

        @FormUrlEncoded
        @POST("api/article/info")
        suspend fun loadArticleInfo(
            @Field("Token") token: String, @Field("id") articleId: String,
            @Field("page") page: String, @Field("order") order: String
        ): CommunityResult<ArticleInfoData>

        @FormUrlEncoded
        @POST("api/article/good")
        suspend fun articleGood(@Field("Token") token: String, @Field("id") articleId: String): CommunityResult<Any>

        @FormUrlEncoded
        @POST("api/article/reply")
        suspend fun replyArticle(
            @Field("Token") token: String, @Field("id") articleId: String, @Field("content") content: String,
            @Field("fid") fid: String, @Field("bid") bid: String
        ): CommunityResult<Any>

        @Multipart
        @POST("api/upload/image")
        suspend fun uploadImage(@Part("Token") token: RequestBody, @Part file: MultipartBody.Part): CommunityResult<Any>

        @FormUrlEncoded
        @POST("api/article/post")
        suspend fun postArticle(
            @Field("Token") token: String, @Field("title") title: String,
            @Field("imgs") imgList: String, @Field("content") content: String
        ): CommunityResult<Any>

        /**
         * The four message pages share one shape: the Token plus an Int page sent as form text.
         * For example, page 3 sends page=3.
         */
        @FormUrlEncoded
        @POST("api/message/good")
        suspend fun getGoodPage(@Field("Token") token: String, @Field("page") page: Int): CommunityResult<GoodPageItem>

        @FormUrlEncoded
        @POST("api/message/post")
        suspend fun getPostMsgPage(@Field("Token") token: String, @Field("page") page: Int): CommunityResult<PostMsgPageItem>

        @FormUrlEncoded
        @POST("api/message/floor")
        suspend fun getFloorMsgPage(@Field("Token") token: String, @Field("page") page: Int): CommunityResult<FloorMsgPageItem>

        @FormUrlEncoded
        @POST("api/message/notice")
        suspend fun getMessagePage(@Field("Token") token: String, @Field("page") page: Int): CommunityResult<MessagePageItem>
    }

    /**
     * Kotlin's lazy builds the proxy on first access under a lock by default, so two threads
     * asking at once still share one instance.
     */
    private val appInfo: AppInfoApi by lazy { ApiClient.createRetrofit().create(AppInfoApi::class.java) }
    private val gameData: GameDataApi by lazy { ApiClient.createRetrofit().create(GameDataApi::class.java) }
    private val selnoVex: SelnoVexApi by lazy { ApiClient.createRetrofit().create(SelnoVexApi::class.java) }
    /**
     * Passes a base URL built by ApiClient.serverUrl instead of using the no-argument form.
     */
    private val gameReport: GameReportApi by lazy {
        ApiClient.createRetrofit(ApiClient.serverUrl("http://300report.jumpw.com")).create(GameReportApi::class.java)
    }
    private val threeData: ThreeDataApi by lazy {
        ApiClient.createRetrofit(ApiClient.threeDataUrl).create(ThreeDataApi::class.java)
    }

    /**
     * The getters only read the lazy properties. The first call of each builds its proxy, and
     * later calls return that same proxy.
     */
    fun getAppInfoApi(): AppInfoApi = appInfo

    fun getGameDataApi(): GameDataApi = gameData

    fun getSelnoVexApi(): SelnoVexApi = selnoVex

    fun getGameReportApi(): GameReportApi = gameReport

    fun getThreeDataApi(): ThreeDataApi = threeData
}
