package com.quarenia.composeui.widget.collaspingtoolbar

/**
 * Declares no members; it serves only as a type.
 */
interface CollapsingToolbarScope
