/*
 * Holds two Compose lambdas as object properties: an add-circle icon, and a call to
 * showVerifyTypeSelectScreen with three fixed SYSTEM verify items, one of them preselected. All
 * callbacks passed to that screen do nothing, so the lambdas only draw and never change state.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.quarenia.trade.model.p2p.verify.VerifyItem
import com.quarenia.trade.play.R

object P2pAdvVerifyTypeSelectComposableSingletons {

    /**
     * contentDescription is null, so accessibility services treat the icon as decoration.
     */
    val verifyTypeSelectIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_add_circle_s24),
            contentDescription = null
        )
    }

    /**
     * Fixed input: only id "s2" is preselected, all three items are VALID and not editable, every
     * show flag is on, and minConfirmSelectCount is passed as the string "30".
     */
    val verifyTypeSelectDialogLambda: @Composable () -> Unit = {
        showVerifyTypeSelectScreen(
            verifyItems = listOf(
                VerifyItem(
                    id = "s1",
                    merchantId = "m1",
                    type = "SYSTEM",
                    key = "FACE_VERIFY",
                    name = "BACKEND_FACE_NAME",
                    desc = "BACKEND_FACE_DESC_IGNORED",
                    status = "VALID",
                    canEdit = false
                ),
                VerifyItem(
                    id = "s2",
                    merchantId = "m1",
                    type = "SYSTEM",
                    key = "FUND_FLOW_VERIFY",
                    name = "资金流水验证(后端原值)",
                    desc = "BACKEND_FUND_DESC_IGNORED",
                    status = "VALID",
                    canEdit = false
                ),
                VerifyItem(
                    id = "s3",
                    merchantId = "m1",
                    type = "SYSTEM",
                    key = "REAL_NAME_VERIFY",
                    name = "实名一致性材料(后端原值)",
                    desc = "",
                    status = "VALID",
                    canEdit = false
                ),
            ),
            selectedVerifyIds = setOf("s2"),
            minConfirmSelectCount = "30",
            showImportance = true,
            showTimeliness = true,
            showStageTime = true,
            onConfirm = {},
            onVerifyNameChanged = {},
            onVerifyDescChanged = {},
            onCancel = {},
            onVerifyItemSelected = {},
            onVerifyItemDeselected = {},
            onAddVerifyClick = {}
        )
    }

}
