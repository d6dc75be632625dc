/*
 * Holds the HTTP codes for which ResponseHandler passes on the server's message, and the logging
 * flag that RetrofitClient reads. setCodes copies the list, so later changes to the caller's list
 * are not seen.
 */
package com.yang.http

object StatusCodeFilter {
    private var codes = ArrayList<Int?>()
    var logEnabled = false

    fun setCodes(list: ArrayList<Int?>, enableLog: Boolean) {
        codes = ArrayList()
        codes.addAll(list)
        logEnabled = enableLog
    }

    fun containsCode(statusCode: Int): Boolean {
        if (codes.isEmpty()) {
            return false
        }

        for (code in codes) {
            if (code == null) continue
            if (code == statusCode) {
                return true
            }
        }

        return false
    }
}
