/*
 * Lets tests wait for work on other threads: it advances the main looper's clock in small steps
 * and sleeps briefly in real time between them.
 */
package com.belnerex.sdk.cubex

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, a millisecond of its clock at a time, until [done] or 10 s have passed. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        Thread.sleep(5)
    }
}
