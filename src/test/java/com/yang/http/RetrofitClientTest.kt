package com.yang.http

import com.sun.net.httpserver.HttpServer
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.http.GET
import java.net.InetSocketAddress

class RetrofitClientTest {

    interface EchoApi {
        @GET("/echo")
        fun echo(): Call<ResponseBody>
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/echo") { exchange ->
            val body = (exchange.requestHeaders.getFirst("Authorization") ?: "none").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        RetrofitClient.clearCache()
    }

    @Test
    fun defaultHeaderAddedAfterTheServiceIsBuiltIsSent() {
        RetrofitClient.mDefaultBaseUrl = "http://127.0.0.1:${server.address.port}/"
        RetrofitClient.addDefaultHeader("APPCODE", "1")
        val api = RetrofitClient.create2(EchoApi::class.java)
        assertEquals("none", api.echo().execute().body()!!.string())

        RetrofitClient.addDefaultHeader("Authorization", "Bearer t1")
        assertEquals("Bearer t1", api.echo().execute().body()!!.string())
    }
}
