/*
 * Attached to each clickable part of a native ad. The native ad gets the click URLs first, and
 * then the landing page opens in a new task; nothing opens when the answer had no landing URL.
 */
package com.belnerex.sdk.cubex

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belnerex.sdk.cubex.ad.CubeXNative

/** A click on a part: fires the click tracking, reports onClick and opens the landing page. */
class NativeClickListener(
    private val native: CubeXNative,
    private val trackData: TrackData?,
    private val renderData: NativeRenderData,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        // onClicked receives null when trackData or its clk list is null.
        native.onClicked(trackData?.clk)
        renderData.landingUrl?.let {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
