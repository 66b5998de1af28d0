/*
 * Writes SDK log lines through Log.d under one tag, each prefixed with the level's raw text.
 */
package com.belnerex.sdk.cubex

import android.util.Log

object AdLogger {
    private const val TAG = "CubeX"

    fun cx_print(message: String, logLevel: LogLevel = LogLevel.DEBUG) {
        Log.d(TAG, "${logLevel.raw} $message")
    }
}
