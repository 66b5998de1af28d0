/*
 * Runs after a native render left some parts unbound, reusing the response and the failed set that
 * NativeRenderAction stored on the native ad.
 */
package com.belnerex.sdk.cubex

import android.view.View
import com.belnerex.sdk.cubex.ad.CubeXNative
import kotlinx.coroutines.delay

private const val RETRY_COUNT = 3
private const val RETRY_DELAY_MS = 500L

/**
 * Binds the parts that failed again, a bounded number of times. Once all are bound, the observer
 * is cleaned up and the impression is reported once; if they never bind, there is no impression.
 */
suspend fun ViewRetryAction(observer: ViewObserver, view: View, native: CubeXNative, impUrls: List<String>) {
    // At most three tries, each after a 500 ms pause, so it gives up about 1.5 s after starting;
    // each try narrows the failed set to the parts still unbound.
    repeat(RETRY_COUNT) {
        delay(RETRY_DELAY_MS)
        val failed = native.setAdContent(view, native.responseResultData, native.failedBindViewTypeSet.orEmpty())
        native.failedBindViewTypeSet = failed
        if (failed.isEmpty()) {
            observer.cleanUp(view)
            native.onDisplayHandler(impUrls)
            return
        }
    }
}
