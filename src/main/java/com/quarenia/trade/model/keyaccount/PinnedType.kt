/*
 * Content kinds a pinned message can have: text, image or video.
 */
package com.quarenia.trade.model.keyaccount

enum class PinnedType { TEXT, IMAGE, VIDEO }
