package com.yang.http.bean

/**
 * The envelope every typed request answers with; ResponseHandler reads it.
 */
interface BaseResponse<T> {
    fun code(): Int?
    fun message(): String?
    fun isSuccess(): Boolean
    fun data(): T?
}
