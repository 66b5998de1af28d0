/*
 * Throttles loads per ad id; a blocked call leaves the stored time as it was.
 */
package com.belnerex.sdk.cubex

import android.os.SystemClock

/**
 * Blocks a reload of the same ad id within [RELOAD_INTERVAL_MS] of its last load, on Android's
 * clock.
 */
object ReloadGuard {
    private const val RELOAD_INTERVAL_MS = 3_000L

    internal val lastLoadTimes = HashMap<String, Long>()

    fun canReload(id: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastLoadTimes[id]
        // Example: with the last allowed load at 1000 ms, a call at 3999 is blocked (2999 is less
        // than 3000), and one at 4000 passes and becomes the new last load.
        if (last != null && now - last < RELOAD_INTERVAL_MS) {
            return false
        }
        lastLoadTimes[id] = now
        return true
    }
}
