/*
 * A check event carrying the SumSub verification state used for launching.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.model.local.SumSubVerificationState

data class Verification(val sumSubToken: SumSubVerificationState) : CheckEvent()
