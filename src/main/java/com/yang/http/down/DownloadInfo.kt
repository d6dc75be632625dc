package com.yang.http.down

/**
 * A download's state, posted on EventBus: status is "download", "over", "pause", "cancel" or "error".
 */
class DownloadInfo(val url: String, val savePath: String) {
    var status: String = "download"
    var totalSize: Long = 0
    var downloadedSize: Long = 0
}
