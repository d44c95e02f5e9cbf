/*
 * Builds and shows a centered dialog that lists advertisement verification items. Each item
 * becomes a rounded, outlined row with a 40 dp icon box on the left and a column on the right
 * holding the item's name and, when there is one, its description. show hands the dialog builder a
 * factory, and the builder calls it to create the content view. createItemList stacks the rows
 * vertically, and each row is assembled from createIconView and createTextColumn. The helpers
 * share a local dpToPx conversion that truncates to whole pixels.
 */
package com.quarenia.trade.modules.p2p.home.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarenia.trade.model.p2p.ad.AdvertisementVerifyItem
import com.quarenia.trade.modules.p2p.ad.verifyitem.VerifyItemDisplay
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog

object AdvertVerifyDialog {

    /**
     * An empty itemList still shows the dialog, with only its title, an empty content container
     * and the acknowledge button.
     */
    fun show(context: Context, itemList: List<AdvertisementVerifyItem>) {
        // The rows are built inside the content factory, using the context of the parent view the
        // dialog supplies rather than the context passed to show.
        CommonCenterDialog.SimpleDialogBuilder(context)
            .setTitleRes(R.string.p2p_advert_verify_content_title)
            .setPositiveButtonResWithListener(R.string.i_know)
            .setPositiveLight(true)
            .setContentViewFactory { parent, _ ->
                createItemList(parent.context, itemList)
            }
            .show()
    }

    private fun createItemList(context: Context, itemList: List<AdvertisementVerifyItem>): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Only index 0 counts as first, so every row after it gets a 12 dp gap above it and
            // the first sits flush with the top.
            itemList.forEachIndexed { index, item ->
                addView(createItemRow(this, item, index == 0))
            }
        }
    }

    private fun createItemRow(
        parent: ViewGroup,
        item: AdvertisementVerifyItem,
        isFirst: Boolean
    ): View {
        val context = parent.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            // The stroke shape is tinted with the divider color, so the outline takes that color
            // whatever color the drawable itself declares.
            background = ContextCompat.getDrawable(context, R.drawable.shape_round_stroke_w05_r12)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_divider_line)
            setPadding(
                context.dpToPx(16),
                context.dpToPx(16),
                context.dpToPx(16),
                context.dpToPx(16)
            )
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // With three items the top margins are 0, 12 dp and 12 dp, so the gaps appear only
                // between rows.
                topMargin = if (isFirst) 0 else context.dpToPx(12)
            }

            // The icon is added before the text column, which places it at the start edge of the
            // horizontal row.
            addView(createIconView(context, item.key))
            addView(createTextColumn(context, item))
        }
    }

    private fun createIconView(context: Context, key: String?): View {
        return FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                context.dpToPx(40),
                context.dpToPx(40)
            )
            background = ContextCompat.getDrawable(context, R.drawable.shape_round_solid_r12)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_block_light)
            addView(ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    context.dpToPx(20),
                    context.dpToPx(20),
                    Gravity.CENTER
                )
                // The icon is tinted with the primary text color, so it always matches the name
                // text.
                setImageResource(getIconRes(key))
                imageTintList = ContextCompat.getColorStateList(context, R.color.color_text_primary)
            })
        }
    }

    private fun createTextColumn(context: Context, item: AdvertisementVerifyItem): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A width of 0 with weight 1 makes the column take all the width left after the 40 dp
            // icon box and the 12 dp start margin.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                marginStart = context.dpToPx(12)
            }

            addView(TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                text = VerifyItemDisplay.getAdvertisementItemName(context, item)
                setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
                textSize = 14f
            })

            val desc = VerifyItemDisplay.describeAdvertisementItem(context, item)
            // The description view and its 4 dp top margin are added only for a non-empty
            // description, so name-only rows stay compact.
            if (desc.isNotEmpty()) {
                addView(TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = context.dpToPx(4)
                    }
                    text = desc
                    setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary))
                    textSize = 12f
                })
            }
        }
    }

    /**
     * The result is truncated, not rounded: at density 2.625, 4 dp gives 10.5 and becomes 10 px,
     * while 16 dp gives exactly 42 px.
     */
    private fun Context.dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Only the key "FACE_VERIFY" gets the face icon; any other key, including null, falls back to
     * the list-record icon.
     */
    private fun getIconRes(key: String?): Int {
        return when (key) {
            "FACE_VERIFY" -> R.drawable.ic_uniform_stroke_face_s24
            else -> R.drawable.ic_uniform_stroke_list_record_s24
        }
    }
}
