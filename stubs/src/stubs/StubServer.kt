/*
 * Replacement for the app's REST servers, which can't be had here (see README). One okhttp
 * MockWebServer on this machine answers every endpoint of api.ApiServices, from the data files in
 * stubs/data and from the state it keeps (accounts, tokens, reset codes, articles, comments, likes,
 * uploads), and serves the pages, images and sounds that its data names.
 *
 * The app reaches it through its one setting, the system property "palm300.server" (see
 * network.ApiClient.serverUrl): each address becomes ROOT/<the code's host>/<path>.
 */
package stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

object StubServer {
    const val SETTING = "palm300.server"
    private const val APP = "api.app-server.example"
    private const val COMMUNITY = "300data.com"
    private const val REPORT = "300report.jumpw.com"

    /** A token lives this long after sign-in. */
    private const val TOKEN_LIFE_MS = 2 * 60 * 60 * 1000L

    private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var server: MockWebServer? = null
    lateinit var root: String
        private set

    private lateinit var app: JsonObject
    private lateinit var heroes: JsonObject
    private lateinit var news: JsonObject
    private lateinit var report: JsonObject
    private lateinit var old: JsonObject

    /** The app version the stub offers; a test may set a newer one. */
    lateinit var latestVersion: JsonObject

    class User(val uid: Long, val account: String, var pwd: String, val name: String, val email: String, val description: String)
    class Token(val uid: Long, var issued: Long)
    class Article(
        val id: Long, val uid: Long, val title: String, val content: String, val imgs: List<String>, val fbtime: Long,
        val likes: MutableSet<Long> = mutableSetOf(), var views: Long = 0
    )
    class Comment(
        val id: Long, val articleId: Long, val uid: Long, val content: String, val fid: Long, val bid: Long,
        val pltime: String, val floor: Long
    )
    class Notice(val id: Long, val uid: Long, val msg: String, val time: Long)

    private val ids = AtomicLong(1000)
    val users = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<String, Token>()
    private val resetCodes = ConcurrentHashMap<String, String>()
    val articles = ConcurrentHashMap<Long, Article>()
    val comments: MutableList<Comment> = java.util.Collections.synchronizedList(mutableListOf())
    private val notices: MutableList<Notice> = java.util.Collections.synchronizedList(mutableListOf())
    private val uploads = ConcurrentHashMap<String, ByteArray>()

    /** Every request received, newest last. */
    val requests = java.util.concurrent.ConcurrentLinkedQueue<RecordedRequest>()

    /** Starts the server once for this JVM and points the app's setting at it; returns its root. */
    @Synchronized
    fun start(): String {
        server?.let { return root }
        val mock = MockWebServer()
        mock.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                requests += request
                route(request)
            } catch (e: Exception) {
                e.printStackTrace()
                MockResponse().setResponseCode(500).setBody(e.toString())
            }
        }
        mock.start(InetAddress.getByName("127.0.0.1"), 0)
        server = mock
        root = mock.url("/").toString().trimEnd('/')
        load()
        System.setProperty(SETTING, root)
        return root
    }

    private fun data(name: String): JsonObject {
        val text = StubServer::class.java.getResource("/stubdata/$name")!!.readText().replace("{root}", root)
        return JsonParser.parseString(text).asJsonObject
    }

    private fun load() {
        app = data("app.json")
        heroes = data("heroes.json")
        news = data("news.json")
        report = data("report.json")
        old = data("old.json")
        latestVersion = app.getAsJsonObject("version")
        val community = data("community.json")
        community.getAsJsonArray("users").forEach {
            val u = it.asJsonObject
            users[u["account"].asString] = User(
                u["uid"].asLong, u["account"].asString, u["pwd"].asString, u["name"].asString,
                u["email"].asString, u["description"].asString
            )
        }
        community.getAsJsonArray("articles").forEach {
            val a = it.asJsonObject
            articles[a["id"].asLong] = Article(
                a["id"].asLong, a["authoruid"].asLong, a["title"].asString, a["content"].asString,
                a.getAsJsonArray("imgs").map { img -> img.asString }, a["fbtime"].asLong
            )
        }
        community.getAsJsonArray("comments").forEach {
            val c = it.asJsonObject
            comments += Comment(
                c["id"].asLong, c["articleid"].asLong, c["uid"].asLong, c["content"].asString, c["fid"].asLong,
                c["bid"].asLong, c["pltime"].asString, 1
            )
        }
    }

    // ---- test and demo hooks

    /** The reset code last issued for email, as the mail to the user would carry it. */
    fun resetCodeOf(email: String): String? = resetCodes[email]

    /** Ages every issued token past its life, as time would. */
    fun expireTokens() {
        tokens.values.forEach { it.issued -= TOKEN_LIFE_MS + 1 }
    }

    /** Paths of the app server that answer as an outage would (the connection drops), for tests. */
    val unreachable = mutableSetOf<String>()

    // ---- routing

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments
        val host = segments.first()
        val path = segments.drop(1).joinToString("/")
        val query = { name: String -> url.queryParameter(name) }
        return when {
            host == APP && path in unreachable -> MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
            host == APP && !path.startsWith("static/") -> {
                if (request.getHeader("token").isNullOrEmpty()) {
                    json(mapOf("code" to 401, "msg" to "缺少token", "data" to null), 401)
                } else appServer(path, query)
            }
            host == COMMUNITY && path.startsWith("api/") -> community(path, request)
            host == REPORT && path.startsWith("api/") -> reportServer(path, query)
            else -> file(host, path)
        }
    }

    private fun json(body: Any?, status: Int = 200): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(body))

    private fun ok(data: Any?) = json(mapOf("code" to 200, "msg" to "ok", "data" to data))

    private fun notFound(msg: String) = json(mapOf("code" to 404, "msg" to msg, "data" to null))

    private fun page(list: List<Any>, page: Int, size: Int): MockResponse {
        val total = (list.size + size - 1) / size
        val from = ((page - 1) * size).coerceIn(0, list.size)
        val to = (from + size).coerceAtMost(list.size)
        return json(
            mapOf(
                "code" to 200, "msg" to "ok", "currentPage" to page, "totalPage" to total, "pageSize" to size,
                "data" to list.subList(from, to)
            )
        )
    }

    private fun appServer(path: String, query: (String) -> String?): MockResponse {
        val p = path.split("/")
        return when {
            path == "app/version/latest" -> ok(latestVersion)
            path == "app/config" -> ok(app["config"])
            // An app code is the token of a sign-in: it passes while it is that user's and alive.
            path == "app/code/verify" -> tokens[query("appCode").orEmpty()]
                ?.takeIf { it.uid.toString() == query("uuid") && System.currentTimeMillis() - it.issued <= TOKEN_LIFE_MS }
                ?.let { ok(null) } ?: json(mapOf("code" to 403, "msg" to "登录信息已过期，请重新登录", "data" to null))
            path == "game/heroes" -> ok(heroes["heroes"])
            p.size == 3 && p[0] == "game" && p[1] == "heroes" ->
                heroes.getAsJsonObject("details")[p[2]]?.let { ok(it) } ?: notFound("没有这个英雄")
            path == "game/banner-heroes" -> json(heroes["bannerHeroes"])
            p.size == 3 && p[0] == "game" && p[1] == "banner-heroes" ->
                heroes.getAsJsonObject("banners")[p[2]]?.let { ok(it) } ?: notFound("没有这个英雄")
            path == "game/audio/heroes" -> ok(heroes["audioHeroes"])
            p.size == 4 && path.startsWith("game/audio/heroes/") ->
                heroes.getAsJsonObject("audio")[p[3]]?.let { ok(it) } ?: notFound("没有这个英雄")
            path == "game/videos" -> {
                val heroId = query("heroId")?.toIntOrNull() ?: 0
                val videos = news.getAsJsonArray("videos").filter { heroId == 0 || it.asJsonObject["heroId"].asInt == heroId }
                val page = query("page")?.toIntOrNull() ?: 1
                val size = query("size")?.toIntOrNull() ?: 10
                ok(videos.drop((page - 1) * size).take(size))
            }
            path == "news/game-box" -> ok(news["gameBox"])
            path == "news/latest" -> {
                val all = news.getAsJsonArray("news").map { it.asJsonObject }
                ok(
                    mapOf(
                        "bannerList" to all.filter { it["banner"].asBoolean },
                        "selnoVexList" to all.take(5),
                        "videoList" to news.getAsJsonArray("videos").take(6),
                        "jumperActivityList" to news.getAsJsonArray("events").filter { it.asJsonObject["type"].asString == "进行中" }.take(5)
                    )
                )
            }
            path == "news" -> page(news.getAsJsonArray("news").toList(), int(query("page"), 1), int(query("size"), 10))
            path == "news/videos" -> page(news.getAsJsonArray("videos").toList(), int(query("page"), 1), int(query("size"), 10))
            path == "news/events" -> {
                val type = query("type") ?: ""
                val list = news.getAsJsonArray("events").filter { type.isEmpty() || it.asJsonObject["type"].asString == type }
                page(list, int(query("page"), 1), int(query("size"), 10))
            }
            path == "game/equipments" -> ok(old["equipments"])
            path == "game/talents" -> ok(old["talents"])
            path == "game/fight-skills" -> ok(old["fightSkills"])
            path == "game/media-gifts" -> ok(old["mediaGifts"])
            path == "game/theme-music" -> ok(old["themeMusic"])
            else -> notFound("没有这个接口")
        }
    }

    private fun int(value: String?, default: Int) = value?.toIntOrNull() ?: default

    private fun reportServer(path: String, query: (String) -> String?): MockResponse = when (path) {
        "api/matches" -> {
            val list = report.getAsJsonObject("lists")[query("name") ?: ""]?.asJsonArray
            if (list == null) {
                json(mapOf("Result" to "NotFound", "List" to emptyList<Any>()))
            } else {
                val from = int(query("index"), 0).coerceIn(0, list.size())
                json(mapOf("Result" to "OK", "List" to list.toList().subList(from, (from + 10).coerceAtMost(list.size()))))
            }
        }
        "api/match" -> report.getAsJsonObject("matches")[query("id") ?: ""]?.let { json(mapOf("Result" to "OK", "Match" to it)) }
            ?: json(mapOf("Result" to "NotFound"))
        "api/role" -> report.getAsJsonObject("roles")[query("name") ?: ""]?.asJsonObject?.let {
            json(mapOf("Result" to "OK", "Role" to it["Role"], "Rank" to it["Rank"]))
        } ?: json(mapOf("Result" to "NotFound"))
        "api/ranks" -> json(mapOf("Result" to "OK", "Rank" to old["ranks"]))
        "api/rank" -> old.getAsJsonObject("rankings")[query("index") ?: ""]?.asJsonObject?.let { ranking ->
            val rows = ranking.getAsJsonArray("List").toList()
            val from = (int(query("page"), 0) * 10).coerceIn(0, rows.size)
            json(mapOf("Result" to "OK", "Rank" to ranking.entrySet().associate { it.key to it.value } + ("List" to rows.subList(from, (from + 10).coerceAtMost(rows.size)))))
        } ?: json(mapOf("Result" to "NotFound"))
        else -> json(mapOf("Result" to "NotFound"), 404)
    }

    // ---- community

    private fun result(status: Int, code: Int, msg: String, data: Any? = null) =
        json(mapOf("status" to status, "code" to code, "msg" to msg, "data" to data))

    private fun form(request: RecordedRequest): Map<String, String> {
        val body = request.body.clone().readUtf8()
        if (body.isEmpty()) return emptyMap()
        val url = "http://form/?$body".toHttpUrl()
        return url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    private fun community(path: String, request: RecordedRequest): MockResponse {
        if (path == "api/upload/image") return upload(request)
        val f = form(request)
        when (path) {
            "api/user/signin" -> {
                val user = users[f["account"]]
                if (user == null || user.pwd != f["pwd"]) return result(0, 101, "账号或密码错误")
                val token = sha1("${user.uid}:${System.nanoTime()}")
                tokens[token] = Token(user.uid, System.currentTimeMillis())
                return result(1, 100, "登录成功", mapOf(
                    "xid" to user.uid, "accounttype" to 1, "headimg" to head(user.uid), "number" to user.uid,
                    "tokenstime" to now(), "token" to token, "name" to user.name, "uid" to user.uid
                ))
            }
            "api/user/signup" -> {
                val account = f["account"].orEmpty()
                if (account.isBlank() || f["pwd"].isNullOrBlank()) return result(0, 112, "账号和密码不能为空")
                if (users.containsKey(account)) return result(0, 111, "账号已存在")
                if (users.values.any { it.email == f["email"] }) return result(0, 113, "邮箱已被使用")
                val user = User(ids.incrementAndGet(), account, f["pwd"]!!, f["name"].orEmpty().ifBlank { account }, f["email"].orEmpty(), "")
                users[account] = user
                notices += Notice(ids.incrementAndGet(), user.uid, "欢迎加入社区，${user.name}！", System.currentTimeMillis() / 1000)
                return result(1, 110, "注册成功")
            }
            "api/user/resetcode" -> {
                val email = f["email"].orEmpty()
                if (users.values.none { it.email == email }) return result(0, 116, "该邮箱未注册")
                val code = (100000 + kotlin.random.Random.nextInt(900000)).toString()
                resetCodes[email] = code
                println("[stub] reset code for $email: $code")
                return result(1, 115, "验证码已发送到邮箱")
            }
            "api/user/resetpwd" -> {
                val email = f["email"].orEmpty()
                if (resetCodes[email] == null || resetCodes[email] != f["code"]) return result(0, 124, "验证码错误")
                if (f["pwd"].isNullOrBlank()) return result(0, 125, "新密码不能为空")
                users.values.first { it.email == email }.pwd = f["pwd"]!!
                resetCodes.remove(email)
                return result(1, 123, "密码已重置")
            }
        }
        val token = tokens[f["Token"].orEmpty()] ?: return result(0, 10, "未登录")
        if (System.currentTimeMillis() - token.issued > TOKEN_LIFE_MS) return result(0, 11, "token已过期")
        val me = users.values.first { it.uid == token.uid }
        return when (path) {
            "api/user/info" -> result(1, 1, "ok", userInfo(me))
            "api/article/info" -> articles[f["id"]?.toLongOrNull()]?.let { result(1, 1, "ok", articleInfo(it)) }
                ?: result(0, 61, "帖子不存在")
            "api/article/good" -> {
                val article = articles[f["id"]?.toLongOrNull()] ?: return result(0, 61, "帖子不存在")
                if (!article.likes.add(me.uid)) return result(0, 65, "已经点过赞了")
                result(1, 64, "点赞成功")
            }
            "api/article/reply" -> {
                val article = articles[f["id"]?.toLongOrNull()] ?: return result(0, 61, "帖子不存在")
                val content = f["content"].orEmpty()
                if (content.isBlank()) return result(0, 78, "评论内容不能为空")
                val floor = comments.count { it.articleId == article.id && it.fid == 0L } + 1L
                comments += Comment(
                    ids.incrementAndGet(), article.id, me.uid, content, f["fid"]?.toLongOrNull() ?: 0,
                    f["bid"]?.toLongOrNull() ?: 0, (System.currentTimeMillis() / 1000).toString(), floor
                )
                result(1, 77, "评论成功")
            }
            "api/article/post" -> {
                val title = f["title"].orEmpty()
                val content = f["content"].orEmpty()
                if (title.isBlank() || content.isBlank()) return result(0, 71, "标题和内容不能为空")
                val imgs = JsonParser.parseString(f["imgs"].orEmpty().ifBlank { "[]" }).asJsonArray.map { it.asString }
                val id = ids.incrementAndGet()
                articles[id] = Article(id, me.uid, title, content, imgs, System.currentTimeMillis() / 1000)
                result(1, 70, "发布成功", mapOf("id" to id))
            }
            "api/message/good" -> {
                val list = articles.values.filter { it.uid == me.uid }.sortedBy { it.id }.flatMap { a ->
                    a.likes.filter { it != me.uid }.map { uid ->
                        val u = userOf(uid)
                        mapOf("name" to u?.name, "head" to head(uid), "articleid" to a.id, "uid" to uid, "title" to a.title)
                    }
                }
                result(1, 1, "ok", mapOf("Page" to "1", "Zpge" to "1", "GoodList" to list))
            }
            "api/message/post" -> {
                val mine = articles.values.filter { it.uid == me.uid }.map { it.id }.toSet()
                val list = comments.filter { it.articleId in mine && it.fid == 0L && it.uid != me.uid }.map { msg(it) }
                result(1, 1, "ok", mapOf("qcsj" to now(), "Page" to "1", "Zpge" to "1", "PostrMsgList" to list))
            }
            "api/message/floor" -> {
                val mine = comments.filter { it.uid == me.uid }.map { it.id }.toSet()
                val list = comments.filter { it.fid in mine && it.uid != me.uid }.map { msg(it) }
                result(1, 1, "ok", mapOf("Page" to "1", "Zpge" to "1", "FloorMsgList" to list))
            }
            "api/message/notice" -> {
                val list = notices.filter { it.uid == me.uid }.map {
                    mapOf("msgid" to it.id, "msg" to it.msg, "time" to it.time, "msguid" to it.uid, "sfyd" to 0)
                }
                result(1, 1, "ok", mapOf("Page" to "1", "Zpge" to "1", "msgList" to list))
            }
            else -> result(0, 404, "没有这个接口")
        }
    }

    private fun userOf(uid: Long) = users.values.firstOrNull { it.uid == uid }

    private fun head(uid: Long) = "$root/$COMMUNITY/static/head/$uid.png"

    private fun userInfo(me: User) = mapOf(
        "userinfo" to mapOf(
            "xid" to me.uid, "account" to me.account, "accounttype" to 1, "number" to me.uid, "headimg" to head(me.uid),
            "name" to me.name, "uid" to me.uid
        ),
        "homedata" to mapOf(
            "ClockInSum" to 0, "MyArticle" to articles.values.count { it.uid == me.uid },
            "GoodTotal" to articles.values.filter { it.uid == me.uid }.sumOf { it.likes.size },
            "UnreadMsg" to 0, "UnreadTopMsg" to 0, "UnreadTwoMsg" to 0, "UnreadNoticeMsg" to notices.count { it.uid == me.uid }
        ),
        "user300data" to mapOf(
            "ture" to 1, "data300info" to mapOf(
                "uid" to me.uid, "account" to me.account, "name" to me.name, "email" to me.email, "head" to head(me.uid),
                "description" to me.description
            )
        )
    )

    private fun comment(c: Comment): Map<String, Any?> {
        val u = userOf(c.uid)
        val parent = comments.firstOrNull { it.id == c.fid }
        return mapOf(
            "id" to c.id, "content" to c.content, "uid" to c.uid, "name" to u?.name, "head" to head(c.uid), "floor" to c.floor,
            "pltime" to c.pltime, "fid" to c.fid, "fuid" to (parent?.uid ?: 0), "funame" to parent?.let { userOf(it.uid)?.name },
            "bid" to c.articleId,
            "son" to comments.filter { it.fid == c.id }.map { comment(it) }
        )
    }

    private fun articleInfo(a: Article): Map<String, Any?> {
        a.views++
        val author = userOf(a.uid)
        val top = comments.filter { it.articleId == a.id && it.fid == 0L }
        return mapOf(
            "articleinfo" to mapOf(
                "id" to a.id, "title" to a.title, "img" to a.imgs.firstOrNull(), "contentimg" to gson.toJson(a.imgs), "type" to 1,
                "view" to a.views, "content" to a.content, "good" to a.likes.size, "bad" to 0, "authoruid" to a.uid,
                "fbtime" to a.fbtime, "comment" to comments.count { it.articleId == a.id }, "commentx" to top.size
            ),
            "authorinfo" to mapOf("uid" to a.uid, "name" to author?.name, "head" to head(a.uid), "level" to 1, "status" to 1),
            "configinfo" to mapOf("admin" to 0, "fj" to 0, "del" to 0, "dz" to 0),
            "commentinfo" to mapOf("page" to 1, "zpage" to 1, "type" to 1, "list" to top.map { comment(it) })
        )
    }

    private fun msg(c: Comment): Map<String, Any?> {
        val u = userOf(c.uid)
        val parent = comments.firstOrNull { it.id == c.fid }
        return mapOf(
            "id" to c.id, "articleid" to c.articleId, "content" to c.content, "uid" to c.uid, "name" to u?.name,
            "head" to head(c.uid), "pltime" to c.pltime, "floor" to c.floor, "fid" to c.fid, "fuid" to (parent?.uid ?: 0),
            "funame" to parent?.let { userOf(it.uid)?.name }, "bid" to c.articleId, "title" to articles[c.articleId]?.title
        )
    }

    private fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "") ?: ""
        var token = ""
        var bytes: ByteArray? = null
        var name = "image.jpg"
        MultipartReader(Buffer().write(request.body.clone().readByteArray()), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                if (disposition.contains("name=\"Token\"")) token = part.body.readUtf8()
                if (disposition.contains("filename=")) {
                    name = disposition.substringAfter("filename=\"").substringBefore("\"")
                    bytes = part.body.readByteArray()
                }
            }
        }
        val t = tokens[token] ?: return result(0, 10, "未登录")
        if (System.currentTimeMillis() - t.issued > TOKEN_LIFE_MS) return result(0, 11, "token已过期")
        val data = bytes ?: return result(0, 90, "没有图片")
        val path = "/upload/${ids.incrementAndGet()}-$name"
        uploads[path] = data
        return result(1, 1, "上传成功", mapOf(
            "path" to path, "url" to "$root/$COMMUNITY$path", "name" to name, "size" to data.size.toString(), "md5" to md5(data)
        ))
    }

    // ---- files: pages, images, sounds

    private fun file(host: String, path: String): MockResponse {
        // An upload is served back under its path labelled image/jpeg, whatever bytes or file name
        // it came with. A PNG upload is thus sent as JPEG, unlike a file host, which labels each
        // file by its own type.
        uploads["/$path"]?.let { return MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(it)) }
        val ext = path.substringAfterLast('.', "").lowercase()
        // None of these bytes come from a file. Every image path, .jpg, .webp and .gif included,
        // gets a generated PNG labelled image/png. An .mp3 or .ogg gets the same WAV tone labelled
        // audio/wav. An .apk gets the three bytes "APK", which are not a zip archive as a real APK
        // is. Any other path, even one that exists nowhere, gets a made-up HTML page with status
        // 200, where a real server would answer 404.
        return when (ext) {
            "png", "jpg", "jpeg", "webp", "gif" ->
                MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(placeholder("$host/$path")))
            "mp3", "wav", "ogg" -> MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(tone()))
            "apk" -> MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody("APK")
            else -> MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<html><head><title>$path</title></head><body><article><h1>$path</h1>" +
                    "<p>本页由本机的替代服务器提供。</p><img src=\"$root/$host/static/page/${path.hashCode()}.png\"></article></body></html>"
            )
        }
    }

    /** A plain 64x64 image in one colour chosen by its path, so different images look different. */
    private fun placeholder(key: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((key.hashCode() and 0xffff) / 65535f, 0.45f, 0.85f)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** A short 440 Hz tone as 8 kHz 16-bit mono WAV. */
    private fun tone(): ByteArray {
        val rate = 8000
        val samples = rate / 2
        val out = Buffer()
        out.writeUtf8("RIFF").writeIntLe(36 + samples * 2).writeUtf8("WAVE")
        out.writeUtf8("fmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1).writeIntLe(rate).writeIntLe(rate * 2)
            .writeShortLe(2).writeShortLe(16)
        out.writeUtf8("data").writeIntLe(samples * 2)
        for (i in 0 until samples) out.writeShortLe((sin(2 * PI * 440 * i / rate) * 8000).toInt())
        return out.readByteArray()
    }

    private fun sha1(text: String) = MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun md5(data: ByteArray) = MessageDigest.getInstance("MD5").digest(data).joinToString("") { "%02x".format(it) }
}
