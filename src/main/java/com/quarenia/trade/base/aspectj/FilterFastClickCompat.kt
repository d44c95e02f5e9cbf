package com.quarenia.trade.base.aspectj

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 过滤快速点击兼容版
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class FilterFastClickCompat(val timeInterval: Long = 600,val viewId: Int)
