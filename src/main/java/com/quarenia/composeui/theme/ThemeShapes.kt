package com.quarenia.composeui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Centralized shape definitions: rounded corner shapes used for UI components.

private val defaultShape: RoundedCornerShape = getTopRoundedShape24()

// Base radial shapes with uniform corner radius
@JvmName("getRoundedShape0")
fun getRoundedShape0(): RoundedCornerShape {
    // Each getter builds a new shape on every call; 0.dp gives square corners.
    return RoundedCornerShape(0.dp)
}

@JvmName("getRoundedShape4")
fun getRoundedShape4(): RoundedCornerShape {
    return RoundedCornerShape(4.dp)
}

@JvmName("getRoundedShape5")
fun getRoundedShape5(): RoundedCornerShape {
    return RoundedCornerShape(5.dp)
}

@JvmName("getRoundedShape6")
fun getRoundedShape6(): RoundedCornerShape {
    return RoundedCornerShape(6.dp)
}

@JvmName("getRoundedShape8")
fun getRoundedShape8(): RoundedCornerShape {
    return RoundedCornerShape(8.dp)
}

@JvmName("getRoundedShape10")
fun getRoundedShape10(): RoundedCornerShape {
    return RoundedCornerShape(10.dp)
}

@JvmName("getRoundedShape12")
fun getRoundedShape12(): RoundedCornerShape {
    return RoundedCornerShape(12.dp)
}

@JvmName("getRoundedShape16")
fun getRoundedShape16(): RoundedCornerShape {
    return RoundedCornerShape(16.dp)
}

@JvmName("getRoundedShape20")
fun getRoundedShape20(): RoundedCornerShape {
    return RoundedCornerShape(20.dp)
}

// Top-specific rounded shapes
@JvmName("getTopRoundedShape20")
fun getTopRoundedShape20(): RoundedCornerShape {
    // 20dp radius on top corners, 0dp on bottom corners
    return RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
}

/**
 * defaultShape at the top of this file is built from this getter, so changing these radii changes
 * it too.
 */
@JvmName("getTopRoundedShape24")
fun getTopRoundedShape24(): RoundedCornerShape {
    // 24dp radius on top corners, 0dp on bottom corners
    return RoundedCornerShape(
        topStart = 24.dp,
        topEnd = 24.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
}

/**
 * topStart and topEnd follow layout direction, swapping sides in right-to-left layouts. With equal
 * radii the result looks the same either way.
 */
@JvmName("getTopRoundedShape16")
fun getTopRoundedShape16(): RoundedCornerShape {
    // 16dp radius on top corners, 0dp on bottom corners
    return RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
}
