/*
 * Forwards debug messages to Logcat through Log.d under the caller's tag.
 */
package lib.page.core.util

import android.util.Log

object CLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
