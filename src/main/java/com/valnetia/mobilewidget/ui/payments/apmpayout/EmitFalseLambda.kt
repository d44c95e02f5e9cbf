package com.valnetia.mobilewidget.ui.payments.apmpayout

import kotlinx.coroutines.flow.FlowCollector

/** Emits false to the collector. */
internal suspend fun FlowCollector<Boolean>.emitFalse() { emit(false) }
