/*
 * Shows the verification files attached to a P2P order, grouped into titled section cards.
 * buildVerificationSections turns the order's verifyItems into an ordered list of FileGroup:
 * fund-flow items merged into one group, real-name items into another, and each remaining item as
 * its own group, with face-verify items dropped. ViewVerifyDataScreen chooses between a loading,
 * error, empty or list state and feeds the groups to SectionCard through a LazyColumn.
 * renderVerifyReviewSection reuses the same grouping and cards in a plain Column. DataFileTile
 * picks the preview (none, image or image with play badge) from the file name's extension via
 * fileTypeOf.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.model.p2p.order.OrderVerifySubmission
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import java.util.Locale

/**
 * Full-screen page; the branches check isLoading before detail, so a non-null detail is ignored
 * while loading and an error appears only when loading has finished with no detail.
 */
@Composable
fun ViewVerifyDataScreen(
    detail: P2pOrderDetail?,
    isLoading: Boolean,
    errorMessage: String?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onFileClick: (sectionTitle: String, sectionFiles: List<VerificationFileRef>, file: VerificationFileRef) -> Unit,
    onEnd: () -> Unit
) {
    // Status and navigation bar padding keeps the action bar and list clear of the system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.bg)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The single end icon in the bar calls onEnd; the back arrow calls onBack.
        CommonActionBar(
            title = stringResource(R.string.p2p_view_verify_data_title),
            onBackClick = onBack,
            endIcons = listOf(ActionBarEndIcon(R.drawable.ic_uniform_stroke_message_s24, onClick = onEnd))
        )

        when {
            isLoading -> {
                // A weighted spacer fills the rest of the height so the action bar stays pinned at
                // the top.
                Spacer(modifier = Modifier.weight(1f))
            }

            detail == null -> {
                // errorMessage wins when present; a null message falls back to the generic
                // load-failed string.
                CenterMessageWithRetry(
                    message = errorMessage
                        ?: stringResource(R.string.p2p_view_verify_data_load_failed),
                    onRetry = onRetry,
                    modifier = Modifier.weight(1f)
                )
            }

            else -> {
                // The context is needed because buildVerificationSections resolves titles with
                // Context.getString outside composition.
                val context = LocalContext.current
                val sections =
                    buildVerificationSections(
                        context = context,
                        verifyItems = detail.verifyItems.orEmpty()
                    )

                // The grouping always yields at least the fund-flow and real-name groups, so with
                // no verifyItems both are empty and the empty message is shown instead of a blank
                // list.
                if (sections.all { it.files.isEmpty() }) {
                    CenterMessage(
                        message = stringResource(R.string.p2p_view_verify_data_empty),
                        modifier = Modifier.weight(1f)
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp),
                        contentPadding = PaddingValues(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        addSectionItems(sections, onFileClick)
                    }
                }
            }
        }
    }
}

@Composable
private fun CenterMessageWithRetry(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = message,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.textStyles.body
        )
        Spacer(modifier = Modifier.height(12.dp))
        ActionButton(
            text = stringResource(R.string.retry),
            size = ButtonSizes.mediumSpec(),
            style = OutlineButtonStyles.secondary(),
            onClick = onRetry
        )
    }
}

/**
 * Adds one lazy item per non-empty section; sections with no files produce no card.
 */
private fun LazyListScope.addSectionItems(
    sections: List<FileGroup>,
    onFileClick: (sectionTitle: String, sectionFiles: List<VerificationFileRef>, file: VerificationFileRef) -> Unit
) {
    sections.forEachIndexed { index, section ->
        if (section.files.isNotEmpty()) {
            // The key uses the index in the full list, skipped sections included, so it stays the
            // same when an earlier section is empty; for example with fund flow empty and real
            // name filled, the only key is "section_1".
            item(key = "section_$index") {
                SectionCard(
                    section = section,
                    onFileClick = onFileClick
                )
            }
        }
    }
}

@Composable
private fun SectionCard(
    section: FileGroup,
    onFileClick: (sectionTitle: String, sectionFiles: List<VerificationFileRef>, file: VerificationFileRef) -> Unit
) {
    // Border comes before padding, so the 16dp padding sits inside the rounded outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppTheme.colors.line,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = section.title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.textStyles.subtitle.medium()
        )
        // Each tap reports the section title and the section's whole file list together with the
        // tapped file.
        section.files.forEach { file ->
            DataFileTile(
                file = file,
                onClick = { onFileClick(section.title, section.files, file) }
            )
        }
    }
}

/**
 * The opt-in is required because GlideImage is marked with Glide's experimental Compose
 * annotation.
 */
@OptIn(com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi::class)
@Composable
private fun DataFileTile(
    file: VerificationFileRef,
    onClick: () -> Unit
) {
    val fileType = file.fileTypeOf()
    // The medium thumbnail is used only when non-null and non-empty; otherwise the full file URL
    // is loaded, so a null or "" thumbnail still shows the file itself.
    val thumbnailUrl = file.mediumThumbnailUrl?.takeIf { it.isNotEmpty() } ?: file.fileUrl

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickableFastFilter { onClick() },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        when (fileType) {
            // A PDF shows only its name below.
            P2pVerifyMaterialDownloader.MediaType2.PDF -> {}

            // Square crop of the thumbnail, clipped to 12dp corners.
            P2pVerifyMaterialDownloader.MediaType2.IMAGE -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(12.dp))
                ) {
                    GlideImage(
                        model = thumbnailUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // Same square thumbnail as an image, with a centred play badge drawn over it.
            P2pVerifyMaterialDownloader.MediaType2.VIDEO -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    GlideImage(
                        model = thumbnailUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // A 28dp corner radius on a 56dp box makes the badge a full circle.
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(28.dp))
                            .background(AppTheme.colors.mask),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_uniform_fill_arrow_end_s24),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }
        }

        // The name is shown for every type, and is the only content of a PDF tile.
        Text(
            text = file.name,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.textStyles.caption
        )
    }
}

/**
 * Centred single message used for the empty state; unlike CenterMessageWithRetry it offers no
 * action.
 */
@Composable
private fun CenterMessage(
    message: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.textStyles.body
        )
    }
}

/**
 * Groups are ordered fund flow, real name, then the other items in input order. Several
 * FUND_FLOW_VERIFY items merge into one list in their input order; a null files list counts as
 * empty.
 */
private fun buildVerificationSections(
    context: Context,
    verifyItems: List<OrderVerifySubmission>
): List<FileGroup> {
    val fundFlowFiles = mutableListOf<VerificationFileRef>()
    val realNameFiles = mutableListOf<VerificationFileRef>()
    // Every other item becomes its own group even with no files, so callers must skip empty groups
    // themselves.
    val otherSections = mutableListOf<FileGroup>()

    // Face verification items are left out of the list.
    verifyItems
        .filter { it.key != "FACE_VERIFY" }
        .forEach { item ->
            when (item.key) {
                "FUND_FLOW_VERIFY" -> fundFlowFiles += item.files.orEmpty()
                "REAL_NAME_VERIFY" -> realNameFiles += item.files.orEmpty()
                else -> otherSections += FileGroup(
                    title = item.name?.takeIf { it.isNotEmpty() }
                        ?: context.getString(R.string.p2p_view_verify_data_section_other),
                    files = item.files.orEmpty()
                )
            }
        }

    // The two fixed groups are always added, even when empty, which is what the empty-state check
    // relies on.
    return buildList {
        add(
            FileGroup(
                title = context.getString(R.string.p2p_view_verify_data_section_fund_flow),
                files = fundFlowFiles
            )
        )
        add(
            FileGroup(
                title = context.getString(R.string.p2p_view_verify_data_section_real_name),
                files = realNameFiles
            )
        )
        addAll(otherSections)
    }
}

/**
 * Type comes only from the name's extension, compared case-insensitively in the root locale.
 */
private fun VerificationFileRef.fileTypeOf(): P2pVerifyMaterialDownloader.MediaType2 {
    val lowerName = name.lowercase(Locale.ROOT)
    // Checks run in order: ".pdf" gives PDF, anything not ending in ".mp4" or ".mov" gives IMAGE,
    // the rest VIDEO. "Clip.MOV" lowercases to "clip.mov" and is VIDEO, "scan.jpeg" is IMAGE, and
    // a name with no extension also falls to IMAGE.
    return if (lowerName.endsWith(".pdf")) {
        P2pVerifyMaterialDownloader.MediaType2.PDF
    } else if (!lowerName.endsWith(".mp4") && !lowerName.endsWith(".mov")) {
        P2pVerifyMaterialDownloader.MediaType2.IMAGE
    } else {
        P2pVerifyMaterialDownloader.MediaType2.VIDEO
    }
}

/** A titled group of verification files, one section of the screen. */
private data class FileGroup(val title: String, val files: List<VerificationFileRef>)

/**
 * The order's verification files as section cards, for the order detail page. Empty sections are
 * left out; a tap on a file hands it to onFileClick.
 */
@Composable
fun renderVerifyReviewSection(detail: P2pOrderDetail, onFileClick: (VerificationFileRef) -> Unit) {
    val context = LocalContext.current
    /**
     * Same grouping as the full screen, so the face-verify filter and section order match.
     */
    val sections = buildVerificationSections(context, detail.verifyItems.orEmpty())
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Empty groups are filtered here, since this path has no LazyColumn helper; the card
        // callback drops the title and list and passes on only the tapped file.
        sections.filter { it.files.isNotEmpty() }.forEach { section ->
            SectionCard(section) { _, _, file -> onFileClick(file) }
        }
    }
}
