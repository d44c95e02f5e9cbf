/*
 * An empty class with no members, declared in the utils package.
 */
package com.quarenia.trade.utils

class UtilsPlaceholder
