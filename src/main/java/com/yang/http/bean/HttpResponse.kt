/*
 * A named BaseResponse that adds no members of its own.
 */
package com.yang.http.bean

interface HttpResponse<T> : BaseResponse<T>
