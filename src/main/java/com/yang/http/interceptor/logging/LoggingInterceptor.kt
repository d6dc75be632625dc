/*
 * An OkHttp interceptor set up through its Builder: it logs one line before passing the request on
 * and one after the response comes back, both at the builder's priority and under separate tags.
 */
package com.yang.http.interceptor.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request (method, url, headers and body at level 1 or more) and its response.
 */
class LoggingInterceptor private constructor(private val builder: Builder) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val text = StringBuilder("${request.method} ${request.url}")
        if (builder.level >= 1) {
            text.append('\n').append(request.headers)
            // The request body is written into a fresh okio Buffer so it can be read out as UTF-8
            // text.
            request.body?.let { body -> Buffer().also { body.writeTo(it) }.readUtf8().let { text.append(it) } }
        }
        Log.println(builder.logPriority, builder.requestTag, text.toString())
        val response = chain.proceed(request)
        // peekBody copies the whole body with no size limit, so the response handed back can still
        // be read by the caller.
        val body = response.peekBody(Long.MAX_VALUE).string()
        Log.println(builder.logPriority, builder.responseTag, "${response.code} ${request.url}\n$body")
        return response
    }

    class Builder {
        var level = 1
        var logPriority = Log.INFO
        var requestTag = "Request"
        var responseTag = "Response"

        fun setLevel(level: Int) = apply { this.level = level }
        fun setLogPriority(priority: Int) = apply { logPriority = priority }
        fun setRequestTag(tag: String) = apply { requestTag = tag }
        fun setResponseTag(tag: String) = apply { responseTag = tag }
        fun build(): Interceptor = LoggingInterceptor(this)
    }
}
