/*
 * Stand-in for the SDK's ad views: ads are not rebuilt. There is never native ad content, so no ad
 * rows are added, and the small banner shows nothing.
 */
package com.sollemex.data

import android.view.View
import android.view.ViewGroup

object SvGetViews {
    var nativeContent: View? = null

    fun getBannerSmall(layout: ViewGroup) {
        // GONE rather than INVISIBLE, so the empty banner takes no space.
        layout.visibility = View.GONE
    }
}
