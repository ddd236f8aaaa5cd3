package network

import app.audio.cache.AccountStore
import app.image.AppInfoUtil
import app.image.TokenGenerator
import app.utils.DeviceUtils
import app.utils.GsonHolder
import app.utils.Logger
import cn.quavolor.palm300heroes.model.result.CommunityResult
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 统一网络客户端。
 *
 * 默认超时均为 8 秒。
 */
object ApiClient {

    /**
     * API 基础地址
     */
    private val baseUrl: String = serverUrl("https://api.app-server.example")

    /** 社区（300data）地址 */
    val threeDataUrl: String = serverUrl("https://300data.com")

    /** URL encode 后的包名 */
    private val packageName: String = URLEncoder.encode("com.example.app", "utf-8")

    /** URL encode 后的版本号 */
    private val version: String = URLEncoder.encode("21.09(21092011)", "utf-8")

    /** URL encode 后的设备 ID */
    private val deviceId: String = URLEncoder.encode(DeviceUtils.Instance.getAndroidId(), "utf-8")

    /**
     * The setting that points every server address of the code at one server on this machine: the
     * system property "palm300.server" (the stub's root, such as http://127.0.0.1:8080). Set, each
     * address becomes that root followed by the code's host and path, so https://300data.com/x is
     * ROOT/300data.com/x; unset (on a phone), addresses stay as the code gives them.
     */
    fun serverUrl(url: String): String {
        val root = System.getProperty("palm300.server") ?: return url
        val uri = java.net.URI(url)
        val query = uri.rawQuery?.let { "?$it" } ?: ""
        return root.trimEnd('/') + "/" + uri.host + (uri.rawPath ?: "").ifEmpty { "/" } + query
    }

    /** Gson 实例，延迟获取 */
    private val gson by lazy { GsonHolder.Instance.gson }

    /**
     * 日志拦截器
     */
    private val okHttpClient = HttpLoggingInterceptor(OkHttpLogger).apply {
        // BASIC logs only request and response lines, never headers or bodies, so the token header
        // does not reach the log.
        level = HttpLoggingInterceptor.Level.BASIC
    }

    /** Token 拦截器 */
    private val tokenInterceptor: Interceptor = TokenInterceptor

    /**
     * 构建 OkHttpClient
     *
     * @param connectTimeout 连接超时时间，时间单位秒，默认 8 秒
     * @param writeTimeout 写入超时时间，时间单位秒，默认 8 秒
     * @param readTimeout 读取超时时间，时间单位秒，默认 8 秒
     * @return OkHttpClient.Builder 实例
     */
    fun newClientBuilder(
        connectTimeout: Long = 8,
        writeTimeout: Long = 8,
        readTimeout: Long = 8
    ) = OkHttpClient.Builder().apply {
        connectTimeout(connectTimeout, TimeUnit.SECONDS)
        writeTimeout(writeTimeout, TimeUnit.SECONDS)
        readTimeout(readTimeout, TimeUnit.SECONDS)
        retryOnConnectionFailure(true)
        // The logger is a network interceptor, so it runs after the token interceptor and once per
        // network attempt, including retries and redirects.
        addNetworkInterceptor(okHttpClient)
        // An application interceptor runs once per call, before any connection retry.
        addInterceptor(tokenInterceptor)
    }

    /**
     * 构建一个 OkHttpClient 实例。
     * @param connectTimeout 连接超时时间，时间单位秒，默认 8 秒
     * @param writeTimeout 写入超时时间，时间单位秒，默认 8 秒
     * @param readTimeout 读取超时时间，时间单位秒，默认 8 秒
     * @return 构建好的 OkHttpClient 实例。
     */
    fun createClient(
        connectTimeout: Long = 8,
        writeTimeout: Long = 8,
        readTimeout: Long = 8
    ): OkHttpClient = newClientBuilder(connectTimeout, writeTimeout, readTimeout).build()

    /**
     * 构建一个 Retrofit 实例。
     * @param baseUrl 基础地址，默认 https://api.app-server.example
     * @param client 使用的 OkHttpClient，默认按默认超时新建
     * @return 构建好的 Retrofit 实例。
     */
    fun createRetrofit(
        baseUrl: String = ApiClient.baseUrl,
        client: OkHttpClient = createClient()
    ): Retrofit {
        // Each call that relies on the default client builds a new OkHttpClient with its own
        // connection pool.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /** OkHttp 日志输出 */
    private object OkHttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger.log("okHttpClient", "okHttp：$message")
        }
    }

    /** Token 拦截器：为 API 请求添加 token 等请求头；对 300data 的请求处理未登录与 token 过期续期。 */
    private object TokenInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val address = request.url.toString()
            var mRequest = request

            // Headers are added only to requests under baseUrl; other servers get no token or
            // device ID.
            if (address.startsWith(baseUrl)) {
                // A new token is generated for every matching request.
                val token = URLEncoder.encode(TokenGenerator.generateToken(), "utf-8")
                Logger.log("okHttpClient", "deviceId -> $deviceId")
                Logger.log("okHttpClient", "token -> ***")
                mRequest = request.newBuilder()
                    .addHeader("token", token)
                    .addHeader("packageName", packageName)
                    .addHeader("version", version)
                    .addHeader("deviceId", deviceId)
                    .build()
            }
            // Requests under the community site's address.
            if (address.startsWith(threeDataUrl)) {
                val response = chain.proceed(mRequest)
                return try {
                    // The content type is read before the body is consumed, so replacement bodies
                    // keep the original type.
                    val contentType = response.body?.contentType()
                    if (!AppInfoUtil.isSupportThreeApi()) {
                        // When the check fails, the real body is dropped and this result is
                        // returned with no content type.
                        val noSupport = CommunityResult(0, 0, "noSupport!", "null")
                        response.close()
                        return response.newBuilder()
                            .body(gson.toJson(noSupport).toResponseBody(null))
                            .build()
                    }
                    // string() consumes the body, so every path below must return a rebuilt body.
                    val result = gson.fromJson(response.body?.string(), Any::class.java)
                    Logger.log("okHttpClient", "token response -> $result")
                    // Stored login is cleared only when both checks agree.
                    if (!CommunitySession.isLoggedIn() && CommunitySession.isNotLoggedIn(result)) {
                        AccountStore.clearLoginInfo()
                        return response.newBuilder()
                            .body(
                                gson.toJson(
                                    CommunityResult(
                                        0,
                                        0,
                                        "未登录，请先登录",
                                        Any()
                                    )
                                ).toResponseBody(contentType)
                            )
                            .build()
                    }
                    // Only POST is renewed, because the token travels as a form field.
                    val method = mRequest.method.lowercase()
                    if (method == "post" && CommunitySession.isTokenExpired(result)) {
                        Logger.log("okHttpClient", "token过期，进行续期")
                        if (!CommunitySession.renewToken()) {
                            Logger.log("okHttpClient", "token续期失败, 清除登录信息")
                            AccountStore.clearLoginInfo()
                            return response.newBuilder()
                                .body(
                                    gson.toJson(
                                        CommunityResult(
                                            0,
                                            0,
                                            "登录信息过期，请重新登录！",
                                            Any()
                                        )
                                    ).toResponseBody(contentType)
                                )
                                .build()
                        }
                        // Encoded names and values are copied as they are, so they are not encoded
                        // twice. The old Token field is dropped. A body that is not a FormBody is
                        // resent with only the Token field.
                        val newBody = FormBody.Builder()
                        val body = mRequest.body
                        if (body is FormBody) {
                            for (i in 0 until body.size) {
                                if (body.name(i) != "Token") {
                                    newBody.addEncoded(
                                        body.encodedName(i),
                                        body.encodedValue(i)
                                    )
                                }
                            }
                        }
                        val token = AccountStore.getSignInEntity()?.token
                        // With a blank or missing token, the form is resent without a Token field.
                        if (!token.isNullOrBlank()) {
                            newBody.addEncoded("Token", token)
                        }
                        return chain.proceed(mRequest.newBuilder().post(newBody.build()).build())
                    }
                    // The parsed result is serialised again, because the original body was
                    // consumed.
                    response.newBuilder()
                        .body(gson.toJson(result).toResponseBody(contentType))
                        .build()
                } catch (e: Exception) {
                    e.printStackTrace()
                    response.close()
                    // Any exception above, including a body that is not JSON, closes the response.
                    // A POST fails with it (sending it again would do its work twice); any other
                    // request, such as an image's, is sent once more, unchecked.
                    if (mRequest.method == "POST") throw IOException(e)
                    chain.proceed(mRequest)
                }
            }
            return chain.proceed(mRequest)
        }

    }
}
