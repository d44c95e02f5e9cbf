/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.quarenia.trade.widget.viewpager.supportrtl;

public final class SupportRtlHelper {

}
