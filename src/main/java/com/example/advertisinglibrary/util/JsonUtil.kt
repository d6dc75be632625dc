package com.example.advertisinglibrary.util

import com.google.gson.Gson

/** The one Gson of the app. */
object JsonUtil {
    val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)
}

/** This value as JSON text; a String becomes a quoted JSON string. */
fun Any?.jsonToString(): String = JsonUtil.toJson(this)
