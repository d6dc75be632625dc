/*
 * Each download runs its blocking OkHttp call on its own thread and is kept in the calls map under
 * its url, so cancel can find it; both callers and worker threads touch the map, so every access
 * holds its lock. The same DownloadInfo object is posted again and again, so subscribers receive
 * one instance whose fields keep changing.
 */
package com.yang.http.down

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Downloads a file into a folder over HTTP on a background thread and posts its DownloadInfo on
 * EventBus as it goes.
 */
class DownloadManager private constructor() {

    private val client = OkHttpClient()
    private val calls = HashMap<String, Call>()

    fun download(url: String?, dir: String) {
        if (url.isNullOrEmpty()) return
        // The file name is the url's last path segment without the query: .../app.apk?v=2 becomes
        // app.apk, and a url ending in / gets download.apk.
        val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "download.apk" }
        File(dir).mkdirs()
        val info = DownloadInfo(url, File(dir, name).absolutePath)
        val call = client.newCall(Request.Builder().url(url).build())
        // A second download of the same url replaces the map entry, so cancel reaches only the
        // newer call.
        synchronized(calls) { calls[url] = call }
        Thread {
            try {
                call.execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP ${response.code}")
                    // contentLength is -1 when the server sends no length, so totalSize can be
                    // negative.
                    info.totalSize = body.contentLength()
                    post(info)
                    body.byteStream().use { input ->
                        File(info.savePath).outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                info.downloadedSize += n
                                // An event is posted after every read, at most one per 8 KB
                                // buffer.
                                post(info)
                            }
                        }
                    }
                }
                info.status = "over"
            } catch (e: Exception) {
                // A failure after cancel is reported as cancel; any other, including a non-2xx
                // response, as error.
                info.status = if (call.isCanceled()) "cancel" else "error"
            } finally {
                synchronized(calls) { calls.remove(url) }
            }
            // The final post is outside the try, so it goes out once whatever the outcome.
            post(info)
        }.start()
    }

    fun cancel(info: DownloadInfo?) {
        if (info == null) return
        // Removing and cancelling makes the worker's blocked read throw, and the worker then posts
        // the cancel status.
        synchronized(calls) { calls.remove(info.url) }?.cancel()
    }

    private fun post(info: DownloadInfo) = EventBus.getDefault().post(info)

    companion object {
        private val manager by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
