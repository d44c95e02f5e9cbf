/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.quarenia.trade.utils.blur;

public final class BlurKernel {
}
