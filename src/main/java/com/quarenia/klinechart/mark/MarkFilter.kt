/*
 * Single-method predicate over a nullable mark tag, returning true or false.
 */
package com.quarenia.klinechart.mark

interface MarkFilter {

    fun test(tag: KLineMarkTag?): Boolean
}
