/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package com.quarenia.trade.utils.blur;

public final class BlurListener {
}
