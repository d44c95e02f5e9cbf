/*
 * Implements the marker TabRowSpec interface, holding only a private scrollable flag.
 */
package com.quarenia.composeui.widget.tabrow

class ScrollableTabRowSpec internal constructor(
    private val scrollable: Boolean
) : TabRowSpec
