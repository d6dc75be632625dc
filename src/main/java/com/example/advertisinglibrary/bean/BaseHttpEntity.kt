/*
 * Adapts a server reply holding data, code and message to the HttpResponse interface so the HTTP
 * layer can read it.
 */
package com.example.advertisinglibrary.bean

import com.yang.http.bean.HttpResponse

data class BaseHttpEntity<T: Any?>(
    var data: T,
    var code: Int?,
    var message: String?) : HttpResponse<T> {
    override fun code(): Int? {
        return code
    }

    override fun data(): T {
        return data
    }

    /**
     * Only exactly 200 counts as success; a null code or any other value, including other 2xx
     * codes, is a failure.
     */
    override fun isSuccess(): Boolean {
        return code == 200
    }

    override fun message(): String? {
        return message
    }
}
