package com.yang.http.interceptor

import androidx.collection.ArrayMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the default headers to each request. The map is read when the request goes out, so
 * headers added after the service was built are sent too.
 */
class HeaderInterceptor(private val headers: ArrayMap<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for (i in 0 until headers.size) {
            builder.header(headers.keyAt(i), headers.valueAt(i))
        }
        return chain.proceed(builder.build())
    }
}
