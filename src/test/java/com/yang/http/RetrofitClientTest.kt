/*
 * Checks RetrofitClient against a local JDK HttpServer. Its /echo handler sends back the
 * Authorization header it received, or "none". One test shows that a default header added after
 * create() reaches calls on the service already built, and that create() returns the same instance
 * for the same interface. The other shows that createService builds for the host it is given and
 * applies an extra interceptor. tearDown stops the server and clears the client's cache, so each
 * test starts from a fresh service.
 */
package com.yang.http

import com.sun.net.httpserver.HttpServer
import okhttp3.Interceptor
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Call
import retrofit2.http.GET
import java.net.InetSocketAddress

class RetrofitClientTest {

    interface EchoApi {
        @GET("/echo")
        fun echo(): Call<ResponseBody>
    }

    /**
     * Port 0 lets the system pick a free port, read back later through server.address.
     */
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
        val api = RetrofitClient.create(EchoApi::class.java)
        // APPCODE is sent but not echoed, so the first answer is "none".
        assertEquals("none", api.echo().execute().body()!!.string())

        RetrofitClient.addDefaultHeader("Authorization", "Bearer t1")
        // The same service instance now sends the header added after it was built.
        assertEquals("Bearer t1", api.echo().execute().body()!!.string())
        assertSame(api, RetrofitClient.create(EchoApi::class.java))
    }

    @Test
    fun aServiceForAnotherHostOrOtherInterceptorsIsBuiltForThem() {
        val host = "http://127.0.0.1:${server.address.port}/"
        val second = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/echo") { exchange ->
                exchange.sendResponseHeaders(200, 6)
                exchange.responseBody.use { it.write("second".toByteArray()) }
            }
            start()
        }
        // Sets Authorization on each request, so the echo answers "signed".
        val signed = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "signed").build()) }
        try {
            assertEquals("none", RetrofitClient.createService(EchoApi::class.java, host).echo().execute().body()!!.string())
            assertEquals("signed", RetrofitClient.createService(EchoApi::class.java, host, signed).echo().execute().body()!!.string())
            val secondHost = "http://127.0.0.1:${second.address.port}/"
            // The same interface pointed at another host reaches the second server instead.
            assertEquals("second", RetrofitClient.createService(EchoApi::class.java, secondHost).echo().execute().body()!!.string())
        } finally {
            second.stop(0)
        }
    }
}
