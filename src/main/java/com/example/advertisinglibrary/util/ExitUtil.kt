package com.example.advertisinglibrary.util

/** Press back twice within two seconds to leave. */
object ExitUtil {
    private var lastPress = 0L

    /** True on the second press within two seconds; a first press only remembers its time. */
    fun canExit(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastPress < 2000) return true
        lastPress = now
        return false
    }
}
