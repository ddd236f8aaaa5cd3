package api

import cn.quavolor.palm300heroes.model.entity.AppConfig
import cn.quavolor.palm300heroes.model.entity.AppVersion
import cn.quavolor.palm300heroes.model.result.RestResult
import network.ApiClient
import cn.quavolor.palm300heroes.model.result.RestResult2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app's REST APIs, one Retrofit interface per family, each built once over ApiClient's client
 * and Gson converter. The app's own server answers all but threeDataApi (the community site) and
 * gameReportApi (the match record site).
 */
object ApiServices {

    interface AppInfoApi {
        @GET("app/version/latest")
        suspend fun getLatestVersion(): RestResult<AppVersion>

        @GET("app/config")
        suspend fun getAppConfig(): RestResult<List<AppConfig>>
    }

    /** The community site: form posts, each carrying the signed-in user's Token where it needs one. */
    interface ThreeDataApi {
        @FormUrlEncoded
        @POST("api/user/signin")
        suspend fun signIn(@Field("account") account: String, @Field("pwd") pwd: String): RestResult2<Any>
    }

    private val appInfo: AppInfoApi by lazy { ApiClient.createRetrofit().create(AppInfoApi::class.java) }
    private val threeData: ThreeDataApi by lazy {
        ApiClient.createRetrofit(ApiClient.threeDataUrl).create(ThreeDataApi::class.java)
    }

    fun getAppInfoApi(): AppInfoApi = appInfo

    fun getThreeDataApi(): ThreeDataApi = threeData
}
