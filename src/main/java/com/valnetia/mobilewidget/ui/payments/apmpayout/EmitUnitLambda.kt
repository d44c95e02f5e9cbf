package com.valnetia.mobilewidget.ui.payments.apmpayout

/** submitRequests.emit(Unit). */
internal suspend fun ApmPayoutViewModel.emitUnit() { submitRequests.emit(Unit) }
