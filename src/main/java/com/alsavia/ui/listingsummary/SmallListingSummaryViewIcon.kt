/*
 * Draws a smaller version of the check badge from three sibling elements: a 30dp dark gray disc, a
 * 20dp white disc and a 30dp check-circle icon tinted with school_border. The caller's layout must
 * stack them, as a Box does, so that the icon draws last and on top.
 */
package com.alsavia.ui.listingsummary

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.alsavia.R

@Composable
fun AnimatedVisibilityScope.SmallListingSummaryViewIcon() {
    // The 100dp radius is more than half of 30dp, so the corners scale down and the box clips to a
    // full circle.
    Box (
        modifier = Modifier
            .size(30.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(Color.DarkGray)
    )

    // A 5dp start and top inset on a 20dp box leaves 5dp on every side within 30dp, which centers
    // the white disc.
    Box (
        modifier = Modifier
            .padding(start = 5.dp, top = 5.dp)
            .size(20.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(Color.White)
    )


    Icon(
        Icons.Default.CheckCircle,
        contentDescription = null,
        modifier = Modifier.size(30.dp),
        tint = colorResource(R.color.school_border),
    )
}
