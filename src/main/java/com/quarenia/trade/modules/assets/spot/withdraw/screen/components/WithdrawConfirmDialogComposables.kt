/*
 * Renders WithdrawConfirmDialog with fixed sample data, one private composable per kind of
 * destination: a chain address without a tag, with a tag, or with a deflation warning, and a local
 * transfer to an email, a UID, or a UID with an account name. Each sample keeps its own remembered
 * visibility state that starts at true and passes a confirm callback that does nothing. Code
 * outside the object reaches these composables only through the composable lambda properties at
 * the end, plus createTitle for the title text.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.play.R

/**
 * Holds no state of its own; every member it exposes is a composable function or a composable
 * lambda.
 */
object WithdrawConfirmDialogComposables {

    /** The dialog's title, as WithdrawConfirmDialog shows it. */
    @Composable
    fun createTitle() = TitleContent()

    /**
     * Centered title text from the withdraw_title string resource, using the theme's title
     * typography with medium weight applied on top.
     */
    @Composable
    private fun TitleContent() {
        Text(
            text = stringResource(R.string.withdraw_title),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = withMediumWeight(AppTheme.typography.title),
        )
    }

    // 以太坊 地址不显示Tag
    @Composable
    private fun EthAddressContent() {
        // remember keeps the same state object across recompositions, so any change written to it
        // persists instead of being reset to true each time this composable runs again.
        val isShown = remember { mutableStateOf(true) }
        WithdrawConfirmDialog(
            showState = isShown,
            address = WithdrawConfirmInfo.Chain(
                chainName = "ETH",
                address = "0x1234567890123456789012345678901234567890",
                actualReceiveLabel = "实际到账",
                fee = "0.000234 ETH",
                actualReceive = "0.000234 ETH",
                remark = "这是一条备注"
            ),
            onConfirm = {}
        )
    }

    // 以太坊 地址显示Tag 显示实际到账和到账数量
    @Composable
    private fun EthTagContent() {
        val isShown = remember { mutableStateOf(true) }
        // Uses the same chain address as the untagged sample and adds only tag and tagLabel, so
        // the two samples differ just in those two fields.
        WithdrawConfirmDialog(
            showState = isShown,
            address = WithdrawConfirmInfo.Chain(
                chainName = "ETH",
                address = "0x1234567890123456789012345678901234567890",
                tag = "123456",
                tagLabel = "Tag",
                actualReceiveLabel = "实际到账",
                fee = "0.000234 ETH",
                actualReceive = "0.000234 ETH",
                remark = "这是一条备注"
            ),
            onConfirm = {}
        )
    }

    // LUNC 地址显示 是否有通缩 实际到账
    @Composable
    private fun LuncContent() {
        val isShown = remember { mutableStateOf(true) }
        // Unlike the ETH samples, this one sets deflationWarning and uses an actualReceive value
        // that differs from the fee.
        WithdrawConfirmDialog(
            showState = isShown,
            address = WithdrawConfirmInfo.Chain(
                chainName = "LUNC",
                address = "0x1234567890123456789012345678901234567890",
                actualReceiveLabel = "实际汇出",
                fee = "0.000234 LUNC",
                actualReceive = "5 LUNC",
                deflationWarning = "LUNC 有通缩机制，在链上会收取 0.5% 通缩费，请以实际到账金额为准",
                remark = "这是一条备注",
            ),
            onConfirm = {}
        )
    }

    // 域内转账 地址显示email
    @Composable
    private fun EmailContent() {
        val isShown = remember { mutableStateOf(true) }
        // Local takes an account and an accountType in place of the chain name, address and fee
        // that Chain uses.
        WithdrawConfirmDialog(
            showState = isShown,
            address = WithdrawConfirmInfo.Local(
                account = "user@mail.example",
                actualReceive = "0.000234 ETH",
                remark = "这是一条备注",
                accountType = "邮箱"
            ),
            onConfirm = {}
        )
    }

    // 域内转账 地址显示uid
    @Composable
    private fun UidContent() {
        val isShown = remember { mutableStateOf(true) }
        WithdrawConfirmDialog(
            showState = isShown,
            address = WithdrawConfirmInfo.Local(
                account = "12345678",
                actualReceive = "0.000234 ETH",
                remark = "这是一条备注",
                accountType = "UID"
            ),
            onConfirm = {}
        )
    }

    @Composable
    private fun UidUserContent() {
        val isShown = remember { mutableStateOf(true) }
        // Identical to the UID sample except for accountName, so comparing the two shows the
        // effect of that one field.
        WithdrawConfirmDialog(
            showState = isShown,
            address = WithdrawConfirmInfo.Local(
                account = "12345678",
                actualReceive = "0.000234 ETH",
                remark = "这是一条备注",
                accountType = "UID",
                accountName = "user12345678"
            ),
            onConfirm = {}
        )
    }

    /**
     * Each lambda only calls its private composable, which lets outside code show a sample while
     * the composables themselves stay private.
     */
    val titleLambda: @Composable () -> Unit = {
        TitleContent()
    }

    val ethAddressLambda: @Composable () -> Unit = {
        EthAddressContent()
    }

    val ethTagLambda: @Composable () -> Unit = {
        EthTagContent()
    }

    /**
     * Despite its name, this lambda shows the LUNC sample that carries the deflation warning.
     */
    val actualArrivalLambda: @Composable () -> Unit = {
        LuncContent()
    }

    val emailLambda: @Composable () -> Unit = {
        EmailContent()
    }

    val uidUserLambda: @Composable () -> Unit = {
        UidUserContent()
    }

    /**
     * The plain UID sample with no accountName; uidUserLambda above is the variant that sets one.
     */
    val uidLambda: @Composable () -> Unit = {
        UidContent()
    }
}
