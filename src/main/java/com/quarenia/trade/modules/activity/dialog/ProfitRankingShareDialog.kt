/*
 * Shows a dialog that lists perpetual profit ranking entries above an invitation block (refer code
 * text plus a QR code), and lets the user share that content as a PNG image. The companion show
 * method puts the list into the fragment arguments. onCreate reads it back, and onViewCreated
 * feeds it to a RecyclerView adapter whose rows are bound by an inner view holder. Tapping share
 * turns the shareContent view into a bitmap, writes it under the app files directory and opens a
 * send chooser for that file.
 */
package com.quarenia.trade.modules.activity.dialog

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.databinding.DialogFragmentPerpetualProfitRankingShareBinding
import com.quarenia.trade.databinding.ItemPerpetualProfitRankingBinding
import com.quarenia.trade.model.activity.PerpetualProfitRankingBean
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.StringUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.expandTouchArea
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setThrottledClick
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.DensityUtils
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

@Suppress("NestedLambdaShadowedImplicitParameter")
class ProfitRankingShareDialog : BaseProgressDialogFragment(){

    /**
     * Assigned in onCreateView, so onViewCreated, the share handler and the view holder may only
     * use it after the view exists.
     */
    private lateinit var binding: DialogFragmentPerpetualProfitRankingShareBinding
    /**
     * Stays null when the arguments lack the list, and then the adapter is never given data.
     */
    private var rankingList: ArrayList<PerpetualProfitRankingBean>? = null
    /**
     * Built in onViewCreated, and setDataList is the only place it receives items.
     */
    private lateinit var adapter: MutableDataList<PerpetualProfitRankingBean>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written by show, or the list comes back null.
        rankingList = arguments?.getParcelableArrayList("arg_perpetual_profit_ranking_list")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentPerpetualProfitRankingShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Clearing the window background lets the layout's own background and rounded shape
            // show without the default dialog frame.
            setBackgroundDrawable(null)
            // The width is the screen width minus 48dp in total. For example, a 1080px screen at
            // density 3 gives 1080 - 144 = 936px, and the height wraps the content.
            setLayout(DensityUtils.getScreenWidth(requireContext()) - pxFromDpInt(48), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Taps outside the dialog do not dismiss it; the close icon calls dismiss.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            ivClose.setOnClickListener(::onCloseClicked)
            // The list does not take part in nested scrolling with an enclosing scrolling parent.
            rvData.isNestedScrollingEnabled = false
            tvProfitAmountLabel.text = getString(R.string.profit_amount_with_unit, "USD")
            // Rows count as unchanged only when username, rank and profitRealUsd all match.
            adapter = RecyclerViewBuilder(rvData) {
                    createViewHolder(it)
                }.setItemsComparator { old, new ->
                    old.username == new.username && old.rank == new.rank && old.profitRealUsd == new.profitRealUsd
                }
                .setEmptyViewFactory(null)
                .build()
            rankingList?.let {
                adapter.setDataList(it)
            }
            shareCommonBottom.clBottom.apply {
                // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and
                // bottom-left. The first four zeros leave the top square, so only the bottom
                // corners get the 8dp rounding. A null context passes null colours to setColor and
                // setStroke.
                background = GradientDrawable().apply {
                    setColor(
                        this@ProfitRankingShareDialog.context?.let {
                            ColorStateList.valueOf(it.getColor(R.color.color_bg_secondary))
                        }
                    )
                    cornerRadii = floatArrayOf(
                        0f, 0f, 0f, 0f,
                        pxFromDpInt(8).toFloat(), pxFromDpInt(8).toFloat(),
                        pxFromDpInt(8).toFloat(), pxFromDpInt(8).toFloat(),
                    )
                    setStroke(
                        DensityUtils.dp2px(0.5f),
                        this@ProfitRankingShareDialog.context?.let {
                            ColorStateList.valueOf(it.getColor(R.color.color_divider_line))
                        }
                    )
                }
                // Attach the invitation card below the ranking list instead of the parent bottom
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Without clearing the parent-bottom constraint, the card would be pinned to
                    // the parent bottom instead of following the list height.
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = rvData.id
                }
            }
            // Clicks within 500ms of the previous one are ignored, so one tap starts only one
            // screenshot and chooser.
            btnShare.setThrottledClick(500L, ::onShareClicked)
            updateInvitationView()
        }
    }

    /**
     * Inflating with the parent but without attaching gives the row RecyclerView.LayoutParams,
     * which bind later casts to.
     */
    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<PerpetualProfitRankingBean> {
        return RankingViewHolder(ItemPerpetualProfitRankingBinding.inflate(LayoutInflater.from(requireContext()),parent,false))
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * A null or empty refer code hides the code text and shows the no-code view. The QR image
     * always encodes the register URL from buildRegisterUrl, drawn at 48dp square with 2dp rounded
     * corners.
     */
    private fun updateInvitationView() {
        val inviteCode = UserSession.getReferCode()
        if (inviteCode.isNullOrEmpty()) {
            binding.shareCommonBottom.viewNoReferCode.visibility = View.VISIBLE
            binding.shareCommonBottom.tvReferCode.visibility = View.GONE
        } else {
            binding.shareCommonBottom.viewNoReferCode.visibility = View.GONE
            binding.shareCommonBottom.tvReferCode.visibility = View.VISIBLE
            binding.shareCommonBottom.tvReferCode.text = getString(R.string.invitation_code_with_placeholder, inviteCode)
        }
        context?.let {
            GlideWith.with(it)
                .load(
                    QrCodeUtils.createQrCode(
                        buildRegisterUrl(inviteCode),
                        DensityUtils.dp2px(48f),
                        DensityUtils.dp2px(48f)
                    )
                )
                .transform(CenterCrop(), RoundedCorners(pxFromDpInt(2)))
                .into(binding.shareCommonBottom.ivQrCode)
        }
    }

    private fun shareScreenshot() {
        binding.shareContent.apply {
            // The drawing cache must be enabled and built before drawingCache is read, and it is
            // destroyed only after the PNG has been written.
            isDrawingCacheEnabled = true
            buildDrawingCache()
        }
        val screenshot: Bitmap = binding.shareContent.drawingCache
        // mkdir creates only this last folder level inside filesDir.
        val folder = File(requireContext().filesDir.path + "/positionShare")
        if (!folder.exists()) {
            folder.mkdir()
        }
        // The file is named after the current time in milliseconds, so later shares add new files
        // instead of overwriting earlier ones.
        val imagePath = folder.path + "/" + System.currentTimeMillis() + ".png"
        val imageFile = File(imagePath)
        try {
            // use closes the stream even when compress throws. PNG is lossless, so the quality
            // value of 100 has no effect.
            FileOutputStream(imageFile).use { fileOutputStream ->
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
        } catch (e: Exception) {
            // A write failure only prints the stack trace, and the intent is still built for the
            // same file.
            e.printStackTrace()
        }
        binding.shareContent.destroyDrawingCache()
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, ShareUtils.getShareFileUri(requireContext(), imageFile))
        intent.type = "image/*"
        val chooserIntent = Intent.createChooser(intent, "")
        // The chooser starts only when some activity resolves the send intent; otherwise the tap
        // does nothing.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            requireContext().startActivity(chooserIntent)
        }
    }

    private fun onShareClicked() {
        shareScreenshot()
    }

    /**
     * When StringUtils.isEmpty reports the code empty, the URL is the register path followed by
     * the language query. Otherwise refer_code=<code> comes first, with the language query
     * appended straight after the code.
     */
    private fun buildRegisterUrl(referCode: String?): String {
        return if (StringUtils.isEmpty(referCode)) {
            "${ServerUrls.webHost}/register?${LanguageUtils.getLanguageQuery(false)}"
        } else {
            "${ServerUrls.webHost}/register?" +
                    "refer_code=${referCode}${LanguageUtils.getLanguageQuery(false)}"
        }
    }

    /**
     * Declared inner so bind can call the dialog's requireContext.
     */
    private inner class RankingViewHolder(private val binding: ItemPerpetualProfitRankingBinding):BindingViewHolder<PerpetualProfitRankingBean>(
        binding.root){
        override fun bind(item: PerpetualProfitRankingBean) {
            // The row height is reset to 32dp on every bind, whatever the inflated layout
            // specified.
            binding.root.layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                height = pxFromDpInt(32)
            }
            binding.tvRank.apply {
                // Ranks 1 to 3 each get their own badge drawable and text colour. Every other
                // value, including 0 or negatives, falls to the default styling.
                when (item.rank) {
                    1 -> {
                        setBackgroundResource(R.drawable.bg_perpetual_profit_rank_first)
                        setTextColor(context.getColor(R.color.perpetual_profit_rank_top_first_color))
                    }

                    2 -> {
                        setTextColor(context.getColor(R.color.perpetual_profit_rank_top_second_color))
                        setBackgroundResource(R.drawable.bg_perpetual_profit_rank_second)
                    }

                    3 -> {
                        setTextColor(context.getColor(R.color.perpetual_profit_rank_top_third_color))
                        setBackgroundResource(R.drawable.bg_perpetual_profit_rank_third)
                    }

                    else -> {
                        setTextColor(context.getColor(R.color.color_text_primary))
                        setBackgroundResource(R.drawable.shape_round_solid_r2)
                    }
                }
                // Any rank of 3 or less gets the 13x13dp badge, while larger ranks get 20x16dp.
                // The touch expansions of the rank and username views are resized to match.
                if (item.rank <= 3) {
                    layoutParams = (this.layoutParams as FrameLayout.LayoutParams).apply {
                        this.width = pxFromDpInt(13)
                        this.height = pxFromDpInt(13)
                    }

                    expandTouchArea(pxFromDpInt(12))
                    binding.tvUsername.expandTouchArea(pxFromDpInt(30))
                } else {
                    layoutParams = (this.layoutParams as FrameLayout.LayoutParams).apply {
                        this.width = pxFromDpInt(20)
                        this.height = pxFromDpInt(16)
                    }
                    expandTouchArea(pxFromDpInt(10))
                    binding.tvUsername.expandTouchArea(pxFromDpInt(34))
                }
                // The tint is set back to null for the top ranks, so a recycled row does not keep
                // the tertiary tint from a previous bind.
                backgroundTintList = if (item.rank > 3) {
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_bg_tertiary
                    )
                } else null
                text = item.rank.toString()
                textSize = 8f
            }
            binding.tvUsername.apply {
                text = item.username
                textSize = 12f
            }
            binding.tvProfit.apply {
                // The profit is cut to two decimals before grouping. If roundDown truncates as its
                // name says, 1234.567 shows as 1234.56 rather than 1234.57.
                text = DecimalUtils.formatGrouped(roundDown(item.profitRealUsd, 2), 2)
                updateLayoutParams<FrameLayout.LayoutParams> {
                    marginEnd = pxFromDpInt(10)
                }
                textSize = 12f
            }

            // Both branches set a colour, so a recycled row never keeps the highlight from an
            // earlier marked entry.
            binding.root.setBackgroundColor(if (item.isMark) requireContext().getColor(R.color.perpetual_profit_rank_current_user_bg) else requireContext().getColor(R.color.color_transparent))
        }
    }

    companion object{
        /**
         * Writes the list under the same argument key that onCreate reads, then hands the dialog
         * to showRxDialogFragment for display.
         */
        fun show(fragmentManager: FragmentManager, list: ArrayList<PerpetualProfitRankingBean>){
            val dialog = ProfitRankingShareDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("arg_perpetual_profit_ranking_list",list)
            dialog.arguments = bundle
            showRxDialogFragment(dialog,fragmentManager)
        }
    }
}
