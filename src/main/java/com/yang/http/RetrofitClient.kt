/*
 * Builds Retrofit services and caches them by interface, host and interceptors, so repeated
 * requests can reuse one instance. create needs mDefaultBaseUrl set first. It adds a
 * HeaderInterceptor over the headers from addDefaultHeader when any were added. createService
 * builds the OkHttp client with the timeout, the given interceptors and optional logging, then
 * adds Gson conversion and, when available, an RxJava2 call adapter.
 */
package com.yang.http

import android.util.Log
import androidx.collection.ArrayMap
import com.yang.http.interceptor.HeaderInterceptor
import com.yang.http.interceptor.logging.LoggingInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    /**
     * 默认的 baseUrl
     */
    lateinit var mDefaultBaseUrl: String

    /**
     * 超时时间 默认20秒
     */
    private var timeoutSeconds = 20

    /**
     * Created by the first addDefaultHeader call. create checks whether it is initialized to
     * decide whether to add a header interceptor.
     */
    lateinit var mDefaultHeader: ArrayMap<String, String>
        private set

    /**
     * 设置公共请求头文件
     */
    @JvmStatic
    fun addDefaultHeader(name: String, value: String) {
        if (!::mDefaultHeader.isInitialized) {
            mDefaultHeader = ArrayMap()
        }
        mDefaultHeader.put(name, value)
    }

    /**
     * Keys are lists, so a lookup matches when every element is equal in order. clearCache
     * replaces this map instead of emptying it.
     */
    private var serviceCache = ArrayMap<List<Any?>, Any?>()

    /**
     * 使用默认的baseUrl，和api创建retrofit
     */
    @JvmStatic
    fun <T> create(cls: Class<T>): T {
        if (!::mDefaultBaseUrl.isInitialized) {
            throw RuntimeException("必须初始化 mBaseUrl")
        }

        // A new HeaderInterceptor instance goes into the cache key on every call. Whether a
        // repeated create hits the cache therefore depends on how HeaderInterceptor compares for
        // equality.
        return if (::mDefaultHeader.isInitialized) {
            createService(
                cls,
                mDefaultBaseUrl,
                HeaderInterceptor(
                    mDefaultHeader
                )
            )
        } else {
            createService(cls, mDefaultBaseUrl, null)
        }
    }

    /**
     * 根据传入的baseUrl，和api创建retrofit
     */
    @JvmStatic
    fun <T> createService(
        cls: Class<T>,
        host: String,
        vararg interceptors: Interceptor?
    ): T {
        // The key is the class name, the host and the interceptors, so a call for the same interface
        // with another host or other interceptors builds a service of its own.
        val cacheKey = listOf(cls.name, host) + interceptors
        var service = serviceCache[cacheKey]
        if (service == null) {
            val builder = OkHttpClient.Builder()
            // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
            builder.connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            for (interceptor in interceptors) {
                // Null entries are skipped here but still count in the cache key.
                if (interceptor != null) builder.addInterceptor(interceptor)
            }

            // logEnabled is read only when a service is built, so a later change does not affect
            // services already cached.
            if (StatusCodeFilter.logEnabled) {
                val loggingInterceptor: Interceptor = LoggingInterceptor.Builder()
                    .setLevel(1)
                    .setLogPriority(Log.INFO)
                    .setRequestTag("网络请求参数")
                    .setResponseTag("网络请求结果")
                    .build()
                // Added after the caller's interceptors, so it sees each request after they have
                // changed it.
                builder.addInterceptor(loggingInterceptor)
            }

            val client: OkHttpClient = builder.build()
            val retrofitBuild = Retrofit.Builder()
                .client(client)
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())

            // Null when creating the RxJava2 factory throws. Retrofit's default call adapter is
            // then the only one.
            val callAdapterFactory = createCallAdapterFactory()
            if (callAdapterFactory != null) {
                retrofitBuild.addCallAdapterFactory(callAdapterFactory as CallAdapter.Factory)
            }

            service = retrofitBuild.build().create(cls)
            serviceCache.put(cacheKey, service)
        }
        return service as T
    }

    /**
     * 清除service缓存
     */
    fun clearCache() {
        // Services already handed out keep working; only later createService calls build new ones.
        serviceCache = ArrayMap<List<Any?>, Any?>()
    }

    private fun createCallAdapterFactory(): Any? {
        try {
            return RxJava2CallAdapterFactory.create()
        } catch (e: Throwable) {
            return null
        }
    }

}
