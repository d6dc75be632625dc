package com.yang.http.interceptor

import androidx.collection.ArrayMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the default headers to each request. The map is read when the request goes out, so
 * headers added after the service was built are sent too. Interceptors over the same map are equal,
 * so the services built with them are one.
 */
class HeaderInterceptor(private val headers: ArrayMap<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for (i in 0 until headers.size) {
            builder.header(headers.keyAt(i), headers.valueAt(i))
        }
        return chain.proceed(builder.build())
    }

    override fun equals(other: Any?) = other is HeaderInterceptor && other.headers === headers

    override fun hashCode() = System.identityHashCode(headers)
}
