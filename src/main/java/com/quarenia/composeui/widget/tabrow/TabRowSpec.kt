/*
 * Declares an empty interface that tab row specs such as ScrollableTabRowSpec implement.
 */
package com.quarenia.composeui.widget.tabrow

interface TabRowSpec
