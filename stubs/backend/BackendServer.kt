/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * the 25 routes of com.example.advertisinglibrary.http.AdApiService from state kept in memory, and serves
 * the pages and files its settings point at. What an operator would configure (settings, ad models, app
 * list, pages) comes from backend-data.json beside this file; "{base}" there becomes this server's URL.
 * Run alone: main(args), port in args[0] (default 18638).
 */
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * A refusal, sent in an HTTP 200 envelope with [code]: 401 = no or unknown token, 420 = forced update,
 * 422 = refused request, 456 = blocked user, 567 = captcha required.
 */
class ApiError(val code: Int, message: String) : Exception(message)

class BackendServer {
    var port = 0
        private set
    private var http: HttpServer? = null
    private lateinit var data: JsonObject
    private lateinit var settings: JsonObject
    private lateinit var key: ByteArray
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val users = LinkedHashMap<String, User>()
    private val logins = HashMap<String, User>()
    private val tokens = HashMap<String, User>()
    private val orders = ArrayList<Map<String, Any>>()

    /** The operator's forced update: while set, every API request is refused with this version and the download link. */
    var forcedVersion: String? = null
    /** While on, requests that carry no passed captcha (the W-PTK header) are refused. */
    var captchaRequired = false

    /** The operator blocks a user: their requests are refused with their user record. */
    fun block(uuid: String) {
        users[uuid]?.status = "disabled"
    }

    private class Rec(val at: LocalDateTime, val coins: Long, val status: String, val label: String)
    private class Commission(val at: LocalDateTime, val from: User, val yuan: Double)
    private class User(val uuid: String, var parent: User?) {
        val created: LocalDateTime = LocalDateTime.now()
        var boundAt = created
        var nickname = "用户$uuid"
        var status = "enabled"
        var aliLoginId = ""
        var realName = ""
        var coins = 0L
        var todayCoins = 0L
        var todayDate: LocalDate = LocalDate.now()
        var pending = 0L
        var withdrawnYuan = 0.0
        var purse = 0.0
        val incomes = ArrayList<Rec>()
        val outcomes = ArrayList<Rec>()
        val commissions = ArrayList<Commission>()
        val seenViews = HashSet<String>()

        fun today(): Long {
            if (todayDate != LocalDate.now()) { todayDate = LocalDate.now(); todayCoins = 0 }
            return todayCoins
        }
    }

    fun start(port: Int): BackendServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        this.port = server.address.port
        val text = (javaClass.getResourceAsStream("/backend/backend-data.json")?.use { it.readBytes() }
            ?: File("stubs/backend/backend-data.json").readBytes()).toString(Charsets.UTF_8)
        data = JsonParser.parseString(text.replace("{base}", "http://127.0.0.1:${this.port}")).asJsonObject
        settings = data.getAsJsonObject("settings")
        key = MessageDigest.getInstance("SHA-256").digest(str(data, "request_key").toByteArray(Charsets.UTF_8))
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private val open: Map<String, (JsonObject) -> Any> = mapOf(
        "POST /api/auth/login" to { b -> login("openid:" + need(b, "openid"), "") },
        "POST /api/oauth/login" to { b ->
            if (str(b, "driver") == "wechat" && str(b, "code").isEmpty()) throw ApiError(422, "微信授权失败")
            if (str(b, "driver") != "wechat" && str(b, "driver") != "uuid") throw ApiError(422, "不支持的登录方式")
            login("device:" + need(b, "appuuid"), str(b, "pid"))
        },
        "GET /api/settings" to { _ -> settings },
        "GET /api/app/list" to { _ -> data.getAsJsonArray("apps") },
        "GET /api/adtypes/list" to { _ -> adTypes() },
        "GET /api/admodel/configs" to { _ -> data.getAsJsonObject("admodel") },
    )

    private val auth: Map<String, (User, JsonObject) -> Any> = mapOf(
        "GET /api/auth/userinfo" to { u, _ -> userJson(u) },
        "POST /api/group/bind" to { u, b ->
            val master = users[str(b, "pid")] ?: throw ApiError(422, "邀请人不存在")
            if (u.parent != null) throw ApiError(422, "已绑定邀请人")
            if (generateSequence(master) { it.parent }.any { it === u }) throw ApiError(422, "不能绑定自己或徒弟")
            u.parent = master
            u.boundAt = LocalDateTime.now()
            mapOf("user" to userJson(u))
        },
        "POST /api/user/alinfo" to { u, b ->
            u.aliLoginId = need(b, "ali_login_id")
            u.realName = need(b, "real_name")
            userJson(u)
        },
        "POST /api/adrewards" to { u, b -> adRewards(u, b) },
        "POST /api/adrewards/receive" to { u, _ ->
            val coins = u.pending
            u.pending = 0
            if (coins > 0) {
                u.coins += coins
                u.todayCoins = u.today() + coins
                u.incomes.add(Rec(LocalDateTime.now(), coins, "已到账", "红包奖励"))
            }
            mapOf("coins" to coins)
        },
        "POST /api/withdrawal/apply" to { u, b -> withdraw(u, b) },
        "POST /group/mine/apply" to { u, b ->
            val yuan = amount(b)
            if (u.purse + 1e-9 < yuan) throw ApiError(422, "团长可提现余额不足")
            u.purse -= yuan
            u.outcomes.add(Rec(LocalDateTime.now(), Math.round(yuan * rate()), "审核中", "团长提现"))
            mapOf("withdrawable" to money(u.purse))
        },
        "GET /api/wallet/incomes" to { u, _ -> records(u.incomes) },
        "GET /api/wallet/outcomes" to { u, _ -> records(u.outcomes) },
        "GET /api/user/earnings" to { u, _ ->
            mapOf("invites" to disciples(u).size, "earnings" to money(earned(u)), "withdrawable" to money(u.purse))
        },
        "GET /api/user/invite-code" to { u, _ -> mapOf("share_link" to str(data, "invite_link") + "?pid=" + u.uuid) },
        "GET /api/popularize/purse" to { u, _ ->
            mapOf("withdrawable" to money(u.purse), "incomes" to byDay(u))
        },
        "GET /api/popularize/bills" to { u, _ ->
            val bills = u.commissions.groupBy { it.at.toLocalDate() }.toSortedMap(reverseOrder()).map { (day, list) ->
                val sum = money(list.sumOf { it.yuan })
                // Only the b_to_a_ratios tasks grant awards, so invite and activity awards stay zero.
                mapOf("date" to day.toString(), "popularize_awards" to sum, "invite_awards" to money(0.0),
                    "activity_awards" to money(0.0), "commissions" to sum)
            }
            mapOf("total_commissions" to money(earned(u)), "bills" to bills)
        },
        "GET /api/popularize/summary" to { u, _ ->
            val joined = disciples(u).map { it.boundAt.toLocalDate() }
            val today = LocalDate.now()
            mapOf("fans" to joined.size,
                "invites" to mapOf("today" to joined.count { it == today }, "yesterday" to joined.count { it == today.minusDays(1) }),
                "commissions" to byDay(u))
        },
        "GET /api/popularize/disciples" to { u, _ ->
            val list = disciples(u).map {
                mapOf("avatar" to str(data, "default_avatar"), "nickname" to it.nickname, "uuid" to it.uuid,
                    "total_commission" to money(earned(u, it)))
            }
            mapOf("total" to list.size, "commissions" to money(earned(u)), "disciples" to list)
        },
        "GET /api/popularize/commissions" to { u, _ ->
            mapOf("total_commissions" to money(earned(u)), "popularize_awards" to money(earned(u)),
                "activity_awards" to money(0.0), "invite_awards" to money(0.0))
        },
        "GET /api/popularize/invites" to { u, _ ->
            val list = disciples(u).map {
                mapOf("date" to it.boundAt.toLocalDate().toString(), "remark" to "邀请 ${it.nickname}",
                    "commission" to money(earned(u, it)), "uuid" to it.uuid)
            }
            mapOf("total_commissions" to money(earned(u)), "invites" to list)
        },
        "GET /group/summary/preview" to { u, _ -> mapOf("withdrawable" to money(u.purse), "total" to money(earned(u))) },
        "POST /api/group/prepay" to { u, b -> prepay(u, b) },
    )

    private fun login(loginKey: String, pid: String): Any {
        val user = logins.getOrPut(loginKey) {
            User((10000001 + users.size).toString(), users[pid]).also { users[it.uuid] = it }
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        return mapOf("access_token" to token, "user" to userJson(user))
    }

    private fun userJson(u: User) = mapOf(
        "uuid" to u.uuid, "nickname" to u.nickname, "avatar" to str(data, "default_avatar"), "status" to u.status,
        "is_show_ad" to 1, "is_group_leader" to "0", "parent_uuid" to (u.parent?.uuid ?: ""),
        "today_coins" to u.today(), "withdrawable_coins" to u.coins, "ali_login_id" to u.aliLoginId,
        "real_name" to u.realName, "created_at" to time(u.created),
    )

    /** Each ad view earns reward rate × eCPM / 100000 × exchange rate coins, as the app reckons it. */
    private fun adRewards(u: User, b: JsonObject): Any {
        val details = str(b, "details")
        if (!md5(str(b, "token") + details + str(b, "timestamp")).equals(str(b, "signature"), true)) {
            throw ApiError(422, "签名错误")
        }
        val views = try { JsonParser.parseString(details).asJsonArray } catch (e: Exception) { throw ApiError(422, "明细格式错误") }
        for (v in views.map { it.asJsonObject }) {
            if (!u.seenViews.add(str(v, "admodel_id") + "@" + str(v, "displayed_at"))) continue
            val type = adTypes().firstOrNull { str(it, "id") == str(v, "adtype_id") }
            val rewardRate = type?.let { str(it, "reward_rate").toDoubleOrNull() } ?: 1.0
            u.pending += (rewardRate * (str(v, "ecpm").toDoubleOrNull() ?: 0.0) / 100000 * rate()).toLong()
        }
        u.pending = minOf(u.pending, settings["max_redpack_amount"].asLong)
        return mapOf("coins" to u.pending)
    }

    private fun withdraw(u: User, b: JsonObject): Any {
        val yuan = amount(b)
        val cost = Math.round(yuan * rate())
        if (u.coins < cost) throw ApiError(422, "可提现余额不足")
        u.coins -= cost
        u.outcomes.add(Rec(LocalDateTime.now(), cost, "审核中", if (u.aliLoginId.isEmpty()) "微信提现" else "支付宝提现"))
        val before = u.withdrawnYuan
        u.withdrawnYuan += yuan
        val master = u.parent ?: return mapOf("withdrawable_coins" to u.coins)
        for (task in settings.getAsJsonObject("earnings").getAsJsonArray("b_to_a_ratios").map { it.asJsonObject }) {
            val goal = task["b_value"].asDouble
            if (before < goal && u.withdrawnYuan + 1e-9 >= goal) {
                val a = task["a_value"].asDouble
                val earn = if (a >= 0.01) a else goal * task["ratio"].asDouble
                master.purse += earn
                master.commissions.add(Commission(LocalDateTime.now(), u, earn))
            }
        }
        return mapOf("withdrawable_coins" to u.coins)
    }

    /** An unpaid order; its payload is the WeChat app-pay request, signed as WeChat documents it. */
    private fun prepay(u: User, b: JsonObject): Any {
        val type = str(b, "type")
        val price = data.getAsJsonObject("group_prices")[type]?.asString ?: throw ApiError(422, "未知的团长类型")
        val orderNo = "GP" + System.currentTimeMillis() + orders.size
        orders.add(mapOf("order_no" to orderNo, "uuid" to u.uuid, "type" to type, "amount" to price, "paid" to false))
        val wx = data.getAsJsonObject("wechat_pay")
        val req = sortedMapOf("appid" to str(wx, "appid"), "partnerid" to str(wx, "partnerid"), "prepayid" to "wx$orderNo",
            "package" to "Sign=WXPay", "noncestr" to UUID.randomUUID().toString().replace("-", ""),
            "timestamp" to (System.currentTimeMillis() / 1000).toString())
        req["sign"] = md5(req.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + str(wx, "key")).uppercase()
        return mapOf("order_no" to orderNo, "payload" to gson.toJson(req))
    }

    private fun adTypes() = data.getAsJsonObject("admodel").getAsJsonArray("list").map { it.asJsonObject.getAsJsonObject("adtype") }
    private fun rate() = settings["exchange_rate"].asDouble
    private fun amount(b: JsonObject) = settings.getAsJsonArray("withdrawals").map { it.asJsonObject }
        .firstOrNull { str(it, "id") == str(b, "wid") }?.let { str(it, "value").toDouble() }
        ?: throw ApiError(422, "提现金额不存在")
    private fun disciples(u: User) = users.values.filter { it.parent === u }
    private fun earned(u: User, from: User? = null) = u.commissions.filter { from == null || it.from === from }.sumOf { it.yuan }
    private fun byDay(u: User): Map<String, String> {
        val today = LocalDate.now()
        fun on(day: LocalDate) = money(u.commissions.filter { it.at.toLocalDate() == day }.sumOf { it.yuan })
        return mapOf("today" to on(today), "yesterday" to on(today.minusDays(1)), "total" to money(earned(u)))
    }
    private fun records(list: List<Rec>) = mapOf(
        "total" to money(list.sumOf { it.coins } / rate()),
        "list" to list.reversed().map {
            mapOf("changed_at" to time(it.at), "coins" to it.coins, "status_lable" to it.status, "withdraw_lable" to it.label)
        })

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            when {
                path.startsWith("/pages/") -> page(ex, path.removePrefix("/pages/"))
                path.startsWith("/files/") -> file(ex, path.removePrefix("/files/"))
                else -> api(ex, "${ex.requestMethod} $path")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, "text/plain", ByteArray(0))
        } finally {
            ex.close()
        }
    }

    private fun api(ex: HttpExchange, route: String) {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val envelope = JsonObject()
        try {
            val openRoute = open[route]
            val authRoute = auth[route]
            forcedVersion?.let { throw ApiError(420, it + "|#|" + str(settings.getAsJsonObject("invites"), "downUrl")) }
            if (captchaRequired && ex.requestHeaders.getFirst("W-PTK").isNullOrEmpty()) throw ApiError(567, "请完成安全验证")
            val result = when {
                openRoute != null -> openRoute(body(text, true))
                authRoute != null -> authRoute(caller(ex), body(text, route != "POST /group/mine/apply"))
                else -> throw ApiError(404, "接口不存在")
            }
            envelope.addProperty("code", 200)
            envelope.addProperty("message", "success")
            envelope.add("data", gson.toJsonTree(result))
        } catch (e: ApiError) {
            envelope.addProperty("code", e.code)
            envelope.addProperty("message", e.message)
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(envelope).toByteArray(Charsets.UTF_8))
    }

    private fun caller(ex: HttpExchange): User {
        val token = (ex.requestHeaders.getFirst("Authorization") ?: "").removePrefix("Bearer").trim()
        val user = tokens[token] ?: throw ApiError(401, "会员已失效，请重新登录")
        if (user.status != "enabled") throw ApiError(456, "你已被封禁|#|" + gson.toJson(userJson(user)))
        return user
    }

    /** A body is a JSON string literal: the ciphertext of the JSON object, or (plain routes) its text. */
    private fun body(text: String, encrypted: Boolean): JsonObject {
        if (text.isBlank()) return JsonObject()
        return try {
            val literal = JsonParser.parseString(text).asString
            JsonParser.parseString(if (encrypted) decrypt(literal) else literal).asJsonObject
        } catch (e: Exception) {
            throw ApiError(422, "请求格式错误")
        }
    }

    /** Base64 of a 16-byte IV followed by AES-256/CBC/PKCS5 ciphertext; the key is SHA-256 of request_key. */
    private fun decrypt(text: String): String {
        val raw = Base64.getDecoder().decode(text)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(raw, 0, 16))
        return cipher.doFinal(raw, 16, raw.size - 16).toString(Charsets.UTF_8)
    }

    private fun page(ex: HttpExchange, name: String) {
        val p = data.getAsJsonObject("pages").getAsJsonObject(name)
            ?: return send(ex, 404, "text/plain", "not found".toByteArray())
        val link = str(p, "link").let { if (it.isEmpty()) "" else "<p><a href=\"$it\">下载</a></p>" }
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${str(p, "title")}</title></head>" +
            "<body><h1>${str(p, "title")}</h1><p>${str(p, "body")}</p>$link</body></html>"
        send(ex, 200, "text/html;charset=UTF-8", html.toByteArray(Charsets.UTF_8))
    }

    /** Generated files: a solid-colour square for ".png", a small zip package for ".apk". */
    private fun file(ex: HttpExchange, name: String) {
        val out = ByteArrayOutputStream()
        when {
            name.endsWith(".png") -> {
                val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
                val g = img.createGraphics()
                g.color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.6f, 0.8f)
                g.fillRect(0, 0, 96, 96)
                g.dispose()
                ImageIO.write(img, "png", out)
                send(ex, 200, "image/png", out.toByteArray())
            }
            name.endsWith(".apk") -> {
                ZipOutputStream(out).use {
                    it.putNextEntry(ZipEntry("assets/$name.txt"))
                    it.write("Placeholder package $name served by the backend stand-in.\n".toByteArray())
                }
                send(ex, 200, "application/vnd.android.package-archive", out.toByteArray())
            }
            else -> send(ex, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun str(o: JsonObject, name: String): String =
        o[name]?.takeUnless(JsonElement::isJsonNull)?.asString ?: ""
    private fun need(o: JsonObject, name: String) = str(o, name).ifEmpty { throw ApiError(422, "缺少参数 $name") }
    private fun money(yuan: Double) = String.format(Locale.ROOT, "%.2f", yuan)
    private fun time(at: LocalDateTime) = at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}

fun main(args: Array<String>) {
    val server = BackendServer().start(args.getOrNull(0)?.toInt() ?: 18638)
    println("backend on http://127.0.0.1:${server.port}")
}
