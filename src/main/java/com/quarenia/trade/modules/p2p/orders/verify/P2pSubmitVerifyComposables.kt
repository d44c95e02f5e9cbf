/*
 * Supplies reusable lazy-list slots and design-time previews for the P2P verification submission
 * screen. The header, supplement title and footer lambdas are LazyItemScope extensions, so they
 * can be dropped straight into a LazyColumn's item calls. The header stacks the disclaimer bar
 * over a 12dp gap, and the footer shows the file-types banner. The two previews build sample
 * verification items and file maps keyed by item id, then render showSubmitVerifyScreen with no-op
 * callbacks.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.emphasized
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem
import com.quarenia.trade.model.p2p.verify.UploadedFile
import com.quarenia.trade.play.R

/**
 * P2P 提交校验页面中复用的 Compose 片段与预览。
 */
internal object P2pSubmitVerifyComposables {

    /** 列表头部，下接 12dp 间距。 */
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        showDisclaimerBar()
        Spacer(Modifier.height(12.dp))
    }

    /** 补充材料章节标题。 */
    val supplementTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.p2p_submit_verify_section_supplement),
            style = AppTheme.typography.subtitle.emphasized(),
            color = AppTheme.colors.textPrimary,
        )
    }

    /** 列表底部。 */
    val footerItem: @Composable LazyItemScope.() -> Unit = {
        showFileTypesBanner()
    }

    /**
     * Renders the same disclaimer bar as headerItem but without the trailing 12dp spacer, as a
     * plain composable rather than a LazyItemScope extension.
     */
    private val headerContent: @Composable () -> Unit = {
        showDisclaimerBar()
    }

    /**
     * 未开始状态：1 个系统人脸校验 + 3 个自定义材料，尚无任何文件。
     */
    @Preview
    @Composable
    private fun P2pSubmitVerifyScreenDefaultPreview() {
        // Sample items cover one SYSTEM face-verification entry with needScan = true and three
        // CUSTOM entries with ids c1 to c3; the file maps in the other preview use these ids as
        // keys.
        val requiredItems = listOf(
            OrderVerifyAdvItem(
                id = "f1",
                merchantId = "m1",
                key = "FACE_VERIFY",
                type = "SYSTEM",
                name = "人脸识别",
                desc = "",
                status = "VALID",
                needScan = true,
            ),
            OrderVerifyAdvItem(
                id = "c1",
                merchantId = "m1",
                key = "CUSTOM_FUND_FLOW",
                type = "CUSTOM",
                name = "资金流水",
                desc = "近8天内交易流水",
                status = "VALID",
            ),
            OrderVerifyAdvItem(
                id = "c2",
                merchantId = "m1",
                key = "CUSTOM_REAL_NAME",
                type = "CUSTOM",
                name = "实名认证材料",
                desc = "付款截图，材料中需包含：付款人姓名、收款人姓名及账号、转账金额、交易时间、交易流水号等",
                status = "VALID",
            ),
            OrderVerifyAdvItem(
                id = "c3",
                merchantId = "m1",
                key = "CUSTOM_OTHER",
                type = "CUSTOM",
                name = "商家自定义",
                desc = "解释说明",
                status = "VALID",
            ),
        )
        // Arguments are positional, so their order must match the screen function's parameters.
        // Both file maps are empty here and the status is NOT_STARTED, which matches the no-files
        // state described above.
        showSubmitVerifyScreen(
            R.string.p2p_submit_verify_title,
            requiredItems,
            emptyMap(),
            emptyMap(),
            P2pSubmitVerifyViewModel.VerifyStatus.NOT_STARTED,
            false,
            null,
            false,
            {},
            {},
            {},
            { _, _ -> },
            { _, _ -> },
            {},
        )
    }

    /**
     * 编辑状态：c1、c2 已有上传文件，c2 另有一个上传中的文件。
     */
    @Preview
    @Composable
    private fun P2pSubmitVerifyScreenEditPreview() {
        // Repeats the default preview's item list exactly, so both previews show the same four
        // entries and differ only in file maps, title, status and one flag.
        val requiredItems = listOf(
            OrderVerifyAdvItem(
                id = "f1",
                merchantId = "m1",
                key = "FACE_VERIFY",
                type = "SYSTEM",
                name = "人脸识别",
                desc = "",
                status = "VALID",
                needScan = true,
            ),
            OrderVerifyAdvItem(
                id = "c1",
                merchantId = "m1",
                key = "CUSTOM_FUND_FLOW",
                type = "CUSTOM",
                name = "资金流水",
                desc = "近8天内交易流水",
                status = "VALID",
            ),
            OrderVerifyAdvItem(
                id = "c2",
                merchantId = "m1",
                key = "CUSTOM_REAL_NAME",
                type = "CUSTOM",
                name = "实名认证材料",
                desc = "付款截图，材料中需包含：付款人姓名、收款人姓名及账号、转账金额、交易时间、交易流水号等",
                status = "VALID",
            ),
            OrderVerifyAdvItem(
                id = "c3",
                merchantId = "m1",
                key = "CUSTOM_OTHER",
                type = "CUSTOM",
                name = "商家自定义",
                desc = "解释说明",
                status = "VALID",
            ),
        )
        // Keys must equal item ids for files to attach to an entry. Here c1 gets two files and c2
        // one, while f1 and c3 get none. The Long values are 2097152 = 2×1024×1024 and 65536 =
        // 64×1024.
        val uploadedFiles = mapOf(
            "c1" to listOf(
                UploadedFile(VerificationFileRef("k1", "2026.03-2026.04资金流水.png"), 2097152L),
                UploadedFile(VerificationFileRef("k2", "2026.03-2026.04资金流水.pdf"), 65536L),
            ),
            "c2" to listOf(
                UploadedFile(VerificationFileRef("k3", "2026.03-2026.04资金流水.png"), 2097152L),
            ),
        )
        // Keying this by "c2" gives that entry both a finished file and an in-progress one. The
        // third constructor value is 1536000 and the last is the fraction 0.4f.
        val uploadingFiles = mapOf(
            "c2" to listOf(UploadingFile(0L, "2026.03-2026.04资金流水.pdf", 1536000L, 0.4f)),
        )
        // Differs from the default preview in the edit title resource, the populated maps, PASSED
        // status and true in the eighth position where the other passes false.
        showSubmitVerifyScreen(
            R.string.p2p_submit_verify_edit_title,
            requiredItems,
            uploadedFiles,
            uploadingFiles,
            P2pSubmitVerifyViewModel.VerifyStatus.PASSED,
            false,
            null,
            true,
            {},
            {},
            {},
            { _, _ -> },
            { _, _ -> },
            {},
        )
    }
}
