/*
 * Looks up an ad view by tag one level deep, where BannerRenderAction adds its tagged child.
 */
package com.belnerex.sdk.cubex

import android.view.View
import android.view.ViewGroup

object ViewFinder {
    /** The first direct child of [group] tagged [tag], or null. */
    fun findViewWithTagInChildren(group: ViewGroup, tag: Any): View? =
        (0 until group.childCount).map(group::getChildAt).firstOrNull { it.tag == tag }
}
