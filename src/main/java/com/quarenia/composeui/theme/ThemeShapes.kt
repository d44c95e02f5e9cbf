/*
 * Builds the rounded-corner shapes of the design system. One function per radius constructs a new
 * RoundedCornerShape on each call, and many top-level values and two objects give those shapes the
 * names screens use. The top-level values are computed once, when the file's properties
 * initialize, so each one is a single shared instance. Several names differ only in the case of
 * their first letter, and @get:JvmName renames some getters so their JVM method names stay
 * distinct.
 */
package com.quarenia.composeui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Centralized shape definitions: rounded corner shapes used for UI components.

val defaultShape: RoundedCornerShape = getTopRoundedShape24()

// Base radial shapes with uniform corner radius
@JvmName("getRoundedShape0")
fun getRoundedShape0(): RoundedCornerShape {
    // A radius of 0 gives square corners while keeping the same RoundedCornerShape type as the
    // other shapes.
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
 * defaultShape at the top of the file is built by calling this function. A function call does not
 * depend on declaration order the way reading a later top-level value would.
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

// Shapes under the names the screens use, built from the radii above: small 4dp (tags), medium
// 8dp (fields, cards), large 12dp, dialogs 16dp, sheets with top corners of 16dp, capsules 50 %.
val ShapeSmall: RoundedCornerShape = getRoundedShape4()
val SmallCornerShape: RoundedCornerShape = getRoundedShape4()
val SmallRoundedShape: RoundedCornerShape = getRoundedShape4()
val TagShape: RoundedCornerShape = getRoundedShape4()
/**
 * There is no radius function for 2dp, so this shape is built inline, as the 50 percent capsules
 * below are.
 */
val shapeExtraSmall: RoundedCornerShape = RoundedCornerShape(2.dp)
/**
 * ShapeSmall and shapeSmall would both compile to a getter named getShapeSmall, so this getter is
 * renamed get_shapeSmall to avoid a JVM signature clash; Kotlin callers still write shapeSmall.
 */
@get:JvmName("get_shapeSmall")
val shapeSmall: RoundedCornerShape = getRoundedShape4()
val smallShape: RoundedCornerShape = getRoundedShape4()
val MediumShape: RoundedCornerShape = getRoundedShape8()
val shapeMedium: RoundedCornerShape = getRoundedShape8()
val CardShape: RoundedCornerShape = getRoundedShape8()
/**
 * Renamed for the same clash with CardShape. The cardShape() function below has the JVM name
 * cardShape and does not collide with either getter.
 */
@get:JvmName("get_cardShape")
val cardShape: RoundedCornerShape = getRoundedShape8()
fun cardShape(): RoundedCornerShape = cardShape
val FieldShape: RoundedCornerShape = getRoundedShape8()
/**
 * Renamed so it does not clash with the getter of FieldShape.
 */
@get:JvmName("get_fieldShape")
val fieldShape: RoundedCornerShape = getRoundedShape8()
val InputShape: RoundedCornerShape = getRoundedShape8()
val borderShape: RoundedCornerShape = getRoundedShape8()
val TipShape: RoundedCornerShape = getRoundedShape8()
val RoundedButtonShape: RoundedCornerShape = getRoundedShape8()
val LargeShape: RoundedCornerShape = getRoundedShape12()
val ShapeLoading: RoundedCornerShape = getRoundedShape12()
val PageBackgroundShape: RoundedCornerShape = getRoundedShape12()
val DialogShape: RoundedCornerShape = getRoundedShape16()
val ShapeDialog: RoundedCornerShape = getRoundedShape16()
val DialogBackgroundShape: RoundedCornerShape = getRoundedShape16()
val BottomSheetShape: RoundedCornerShape = getTopRoundedShape16()
/**
 * Renamed so it does not clash with the getter of BottomSheetShape.
 */
@get:JvmName("get_bottomSheetShape")
val bottomSheetShape: RoundedCornerShape = getTopRoundedShape16()
/**
 * An Int argument is a percent of the shape's shorter side. A 40dp-high pill therefore gets 20dp
 * corners, and a square becomes a circle.
 */
val CapsuleShape: RoundedCornerShape = RoundedCornerShape(50)
val shapeFull: RoundedCornerShape = RoundedCornerShape(50)

/** The corner shapes by radius. */
object QuareNiaCornerShapes {
    val shape4: RoundedCornerShape = getRoundedShape4()
    // Within this file, this is the only named value built from the 5dp radius.
    val shape5: RoundedCornerShape = getRoundedShape5()
}

/** The shapes by role, as screens read them from ThemeShapes. */
object ThemeShapes {
    val Small: RoundedCornerShape = getRoundedShape4()
    /**
     * Small and small in one object would both get a getter named getSmall, so this one is exposed
     * on the JVM as getSmallShape.
     */
    @get:JvmName("getSmallShape")
    val small: RoundedCornerShape = getRoundedShape4()
    val badge: RoundedCornerShape = getRoundedShape4()
    val hint: RoundedCornerShape = getRoundedShape4()
    val medium: RoundedCornerShape = getRoundedShape8()
    val shape: RoundedCornerShape = getRoundedShape8()
    val button: RoundedCornerShape = getRoundedShape8()
    val card: RoundedCornerShape = getRoundedShape8()
    val roundedShape: RoundedCornerShape = getRoundedShape12()
    /**
     * card() and cardShape() return the stored card value, the same instance on every call.
     * qrCodeShape() instead builds a new 8dp shape on each call.
     */
    fun card(): RoundedCornerShape = card
    fun cardShape(): RoundedCornerShape = card
    fun qrCodeShape(): RoundedCornerShape = getRoundedShape8()
}
