/*
 * What an app implements to hear a native ad's load, failure, display and taps.
 */
package com.belnerex.sdk.cubex.ad

import android.view.View

interface CubeXNativeListener {
    fun onLoaded(view: View)
    fun onLoadFailed(message: String)
    fun onDisplay()
    fun onClick()
}
