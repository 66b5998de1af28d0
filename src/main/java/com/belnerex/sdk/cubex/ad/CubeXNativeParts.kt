package com.belnerex.sdk.cubex.ad

import android.view.View
import com.belnerex.sdk.cubex.BasePayload

/**
 * The app's ad view: the parts that it has ([existSet], each with its view id) and the ids of the
 * views that take a click ([clickableSet]).
 */
class CubeXNativeParts(
    val view: View,
    val existSet: Set<BasePayload>,
    val clickableSet: Set<Int>
)
