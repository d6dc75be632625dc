package com.yang.http

import com.google.gson.JsonObject
import com.yang.http.bean.BaseResponse
import org.json.JSONObject
import retrofit2.HttpException

object ResponseHandler {

    /**
     * onFailed gets the HTTP code and the decoded "message" field only when the exception is an
     * HttpException, its code is listed in StatusCodeFilter, and its error body parses as JSON
     * with that field. Any other exception, an unlisted code, an unreadable body or a missing
     * field gives -100 with the fixed message.
     */
    fun handleError(e: Exception, onFailed: (Int, String) -> Unit) {
        var isHandle = false
        if (e is HttpException) {
            try {
                val errorBody: String? = e!!.response()?.errorBody()?.string()

                val json = JSONObject(errorBody)
                if (StatusCodeFilter.containsCode(e.code())) {
                    onFailed(e.code(), decodeUnicode(json.getString("message")))
                    isHandle = true
                }
            } catch (ex: Exception) {

            }
        }
        if (!isHandle) {
            onFailed(-100, "请求太快了，请休息下~~")
        }
    }

    /**
     * 将Unicode编码转为中文
     *
     * @param unicodeStr Unicode编码字符串
     * @return 解码后的字符串
     */
    fun decodeUnicode(unicodeStr: String): String {
        val buffer = StringBuilder()
        var i = 0
        var pos: Int
        while (unicodeStr.indexOf("\\u", i).also { pos = it } != -1) {
            buffer.append(unicodeStr, i, pos)
            if (pos + 5 < unicodeStr.length) {
                i = pos + 6
                // toInt(16) throws NumberFormatException on a non-hex digit. Inside handleError
                // this lands in the catch and gives the -100 result.
                buffer.append(unicodeStr.substring(pos + 2, i).toInt(16).toChar())
            } else {
                // 末尾的转义序列不完整，原样保留
                i = pos
                break
            }
        }
        buffer.append(unicodeStr.substring(i))
        return buffer.toString()
    }

    /**
     * onFailed gets -1 for a null response, -2 for a null code, and otherwise the response's own
     * code with its message or "". A successful response with null data calls neither callback.
     */
    fun <T> handleResult(
        json: BaseResponse<T>?,
        onResult: ((T) -> Unit),
        onFailed: ((Int, String) -> Unit)?
    ) {

        if (json == null) {
            onFailed?.invoke(-1, "实体为 null")
            return
        }
        val code: Int? = json.code()
        val msg = json.message()

        if (code == null) {
            onFailed?.invoke(-2, "实体状态码为 null")
            return
        }

        if (json.isSuccess()) {
            val t = json!!.data() ?: return
            onResult.invoke(t)
        } else {
            onFailed?.invoke(code, msg ?: "")
        }
    }

    /**
     * Only checks for null; any non-null object goes to onResult without its content being read.
     */
    fun handleJsonResult(
        json: JsonObject?,
        onResult: ((JsonObject) -> Unit),
        onFailed: ((Int, String) -> Unit)?
    ) {

        if (json == null) {
            onFailed?.invoke(-1, "实体为 null")
            return
        }

        onResult.invoke(json)


    }

    fun handleAnyResult(
        json: Any?,
        onResult: ((Any) -> Unit),
        onFailed: ((Int, String) -> Unit)?
    ) {

        if (json == null) {
            onFailed?.invoke(-1, "实体为 null")
            return
        }

        onResult.invoke(json)


    }
}
