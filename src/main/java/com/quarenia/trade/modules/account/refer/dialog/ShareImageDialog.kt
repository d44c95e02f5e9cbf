/*
 * Shows a pager of share posters in one of four modes, chosen by the dialog-type argument:
 * referral, app share, C-box theme, or profit-and-loss analysis. The companion show functions
 * build the argument Bundle, and onCreate reads it into fields, taking image URLs from the string
 * list, the theme covers or nothing, depending on the type. onViewCreated sizes the pager to 80%
 * of screen width with scaled, peeking neighbours and sets up the dots and adapter.
 * PageChangeListener keeps currentPosition and the caption in step. The share button then branches
 * by type: it forwards a URL to ReferShareDialog, stores a theme and fires the callback, or
 * captures the current page to a PNG and shares it through a FileProvider URI.
 */
package com.quarenia.trade.modules.account.refer.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.adapter.PageChangeAdapter
import com.quarenia.trade.databinding.DialogfragmentReferShareImageBinding
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossShareItem
import com.quarenia.trade.model.cbox.CBoxThemeBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CBoxCache
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import java.io.File
import java.io.FileOutputStream

class ShareImageDialog : BaseDialogFragment() {
    private var _binding: DialogfragmentReferShareImageBinding? = null

    private val binding get() = _binding!!

    /**
     * Assigned only inside arguments?.let in onCreate, so reading it without arguments throws.
     * showCBox puts no refer code, so this reads the "" default there.
     */
    private lateinit var referCode: String
    /**
     * Also assigned only in onCreate. When the chosen source is null it gets a one-element
     * fallback list, so it is never null after onCreate.
     */
    private lateinit var imageUrls: List<String>
    private var dialogType = "refer"
    private var themeBeans: ArrayList<CBoxThemeBean>? = null
    /**
     * Written only by PageChangeListener, so it stays 0 until the first onPageSelected call.
     */
    private var currentPosition = 0
    /**
     * Set only by showCBox on the instance it creates and invoked only in the C-box branch of
     * onShareClicked.
     */
    private var onConfirmCallback: (() -> Unit)? = null
    private var profitShareItem: AssetProfitAndLossShareItem? = null
    private var cBoxCode = ""
    private var cBoxGreeting = ""

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogfragmentReferShareImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            referCode = it.getString(EXTRA_REFER_CODE, "")
            dialogType = it.getString(EXTRA_KEY_DIALOG_TYPE, "refer")
            profitShareItem =
                it.getSerializable(EXTRA_KEY_PROFIT_AND_LOSS_SHARE_ITEM) as? AssetProfitAndLossShareItem
            themeBeans = it.getParcelableArrayList(EXTRA_URL)
            // Profit-and-loss passes no URLs, because its pages are built from profitShareItem,
            // which goes to the adapter. C-box and any unknown type take the theme cover images.
            val urls = when (dialogType) {
                EXTRA_PROFIT_AND_LOSS -> {
                    emptyList<String>()
                }

                EXTRA_DIALOG_TYPE_REFER -> {
                    it.getStringArrayList(EXTRA_IMAGE_URL)
                }

                EXTRA_DIALOG_TYPE_APP_SHARE -> {
                    it.getStringArrayList(EXTRA_IMAGE_URL)
                }

                else -> {
                    themeBeans?.map { bean -> bean.coverImgSrc }
                }
            }
            imageUrls = urls ?: listOf("")
            // Greeting and code are read only for C-box and otherwise stay "".
            if (dialogType == EXTRA_DIALOG_TYPE_C_BOX) {
                cBoxCode = it.getString(EXTRA_C_BOX_CODE, "")
                cBoxGreeting = it.getString(EXTRA_C_BOX_GREETING, "")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            imagePager.offscreenPageLimit = 3
            imagePager.pageMargin = EXTRA_OFFSET.pxFromDpInt()
            imagePager.setPageTransformer(false, ScalePageTransformer())
            val pagerWidth = DensityUtils.getScreenWidth(requireContext())
            val gap = pagerWidth - pagerWidth * EXTRA_WIDTH_RATIO
            imagePager.setPadding(gap.toInt() / 2, 0, gap.toInt() / 2, 0)
            (imagePager.layoutParams as ConstraintLayout.LayoutParams).run {
                height = (DensityUtils.getScreenWidth(requireContext()) * EXTRA_WIDTH_RATIO).toInt()
                imagePager.layoutParams = this@run
            }
            // With no URLs outside profit-and-loss, no adapter, page listener or share click
            // handler is set, so the dialog shows only its title and close icon.
            if (!CollectionUtils.isNotEmpty(imageUrls) && dialogType != EXTRA_PROFIT_AND_LOSS) {
                shareButton.isEnabled = false
            } else {
                val size =
                    if (dialogType == EXTRA_PROFIT_AND_LOSS) {
                        contentDescriptionText.visibility = View.VISIBLE
                        // Profit-and-loss always uses three pages, matching the three captions
                        // keyed by EXTRA_INDEX_0..2 in PageChangeListener.
                        3
                    } else {
                        contentDescriptionText.visibility = View.GONE
                        imageUrls.size
                    }
                // The dots appear only for more than one page. A single poster hides them.
                dotIndicator.visibility = if (size > 1) View.VISIBLE else View.GONE
                dotIndicator.normalColor = R.color.color_block
                dotIndicator.initDots(size, R.drawable.shape_circle_solid_s6, 8)
                // The dialog is passed in so the listener can write its currentPosition.
                imagePager.addOnPageChangeListener(PageChangeListener(this, this@ShareImageDialog))
                imagePager.adapter = ReferSharePagerAdapter(requireContext(), imageUrls, dialogType, cBoxGreeting, cBoxCode, profitShareItem)
                // Sets the page-0 caption up front because onPageSelected has not run yet. The
                // caption is only visible in profit-and-loss mode.
                contentDescriptionText.text = "${getString(R.string.function_area_profit_and_loss)}"
                shareButton.isEnabled = true
                shareButton.setOnSafeClick { onShareClicked(this) }

            }
            closeIcon.setOnSafeClick { onCloseClicked() }
            // App share matches no branch, so its title and button keep the layout's text.
            when (dialogType) {
                EXTRA_PROFIT_AND_LOSS, EXTRA_DIALOG_TYPE_REFER -> {
                    titleText.text = getString(R.string.select_share_poster_style)
                    shareButton.text = getString(R.string.refer_share_now)
                }

                EXTRA_DIALOG_TYPE_C_BOX -> {
                    titleText.text = getString(R.string.select_c_box_poster_style)
                    shareButton.text = getString(R.string.c_box_theme_use)
                }
            }
        }
    }

    /**
     * Receives the binding and dialog explicitly. As a nested class it may write the dialog's
     * private currentPosition.
     */
    class PageChangeListener(
        private val binding: DialogfragmentReferShareImageBinding,
        private val dialog: ShareImageDialog
    ) : PageChangeAdapter() {
        override fun onPageSelected(position: Int) {
            binding.dotIndicator.selectDot(position)
            dialog.currentPosition = position

            // Positions past 2 reuse the asset-trend caption of index 2.
            binding.contentDescriptionText.text = when (position) {
                EXTRA_INDEX_0 -> "${dialog.getString(R.string.function_area_profit_and_loss)}"
                EXTRA_INDEX_1 -> "${dialog.getString(R.string.daily_profit_and_loss)}"
                EXTRA_INDEX_2 -> "${dialog.getString(R.string.asset_trend)}"
                else -> dialog.getString(R.string.asset_trend)
            }
        }
    }

    private fun shareCapturedImage() {
        // Finds the page whose tag equals currentPosition. When no view matches, nothing is saved
        // or shared.
        val view = binding.imagePager.findViewWithTag<View>(currentPosition)

        if (view != null) {
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            // The drawing cache holds the page as currently rendered, including the scale the
            // transformer applies.
            val bitmap = view.drawingCache // 获取当前页面视图的绘制缓存

            // 将图像保存到应用私有目录
            val dir = File(requireContext().filesDir.toString() + "/referShare")
            if (!dir.exists()) {
                dir.mkdir()
            }
            // The millisecond timestamp gives each capture its own file. Nothing here deletes
            // earlier files.
            val imageFile =
                File(dir.path + "/" + System.currentTimeMillis() + ".png")
            try {
                FileOutputStream(imageFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Released only after compress has written the bitmap out.
            view.destroyDrawingCache()
            // The authority must match a FileProvider declared with a path covering
            // filesDir/referShare, otherwise getUriForFile throws IllegalArgumentException.
            val imageUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".provider",
                imageFile
            )
            // The content URI string takes the place of an image URL, so ReferShareDialog gets the
            // same kind of arguments as in the referral branch.
            ReferShareDialog.show(
                parentFragmentManager,
                imageUri.toString(),
                referCode,
                "Coin-PNL-Analysis"
            )
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onShareClicked(binding: DialogfragmentReferShareImageBinding) {
        when (dialogType) {
            EXTRA_DIALOG_TYPE_REFER, EXTRA_DIALOG_TYPE_APP_SHARE -> {
                // Indexes by the pager's currentItem, so the URL matches the visible page even
                // before onPageSelected has fired.
                val imageUrl = imageUrls[binding.imagePager.currentItem]
                ReferShareDialog.show(
                    parentFragmentManager,
                    imageUrl,
                    referCode,
                    if (dialogType == EXTRA_DIALOG_TYPE_APP_SHARE) "AppShareBtn" else "Referral"
                )

                if (dialogType == EXTRA_DIALOG_TYPE_APP_SHARE) {
                    MetricsUtil.recordCounter(141)
                    MetricsUtil.recordUniqueCounter(676)
                } else {
                    MetricsUtil.recordUniqueCounter(667)
                }
                dismiss()
            }

            EXTRA_DIALOG_TYPE_C_BOX -> {
                // A null theme list stores null. Otherwise the bean at currentPosition is saved
                // before the caller's callback runs.
                CBoxCache.setThemeConfig(themeBeans?.get(currentPosition))
                onConfirmCallback?.invoke()
                dismiss()
            }

            EXTRA_PROFIT_AND_LOSS -> {
                // The capture reads the pager's views, so it runs before dismiss. ReferShareDialog
                // goes to parentFragmentManager, so closing this dialog does not close it.
                shareCapturedImage()
                dismiss()
            }

            else -> {
                dismiss()
            }
        }

    }


    companion object {
        private const val EXTRA_OFFSET = 17
        /**
         * Fraction of screen width given to each page and to the pager height.
         */
        private const val EXTRA_WIDTH_RATIO = 0.8

        private const val EXTRA_INDEX_0 = 0
        private const val EXTRA_INDEX_1 = 1
        private const val EXTRA_INDEX_2 = 2

        private const val EXTRA_URL = "arg_theme_url"
        private const val EXTRA_C_BOX_CODE = "arg_c_box_code"
        private const val EXTRA_C_BOX_GREETING = "arg_c_box_greeting"
        private const val EXTRA_KEY_PROFIT_AND_LOSS_SHARE_ITEM =
            "arg_profit_and_loss_share_item"
        private const val EXTRA_REFER_CODE = "arg_refer_code"
        private const val EXTRA_IMAGE_URL = "arg_image_url_list"
        private const val EXTRA_KEY_DIALOG_TYPE = "arg_dialog_type"

        /**
         * These strings are the dialog-type values matched in onCreate, onViewCreated and
         * onShareClicked.
         */
        private const val EXTRA_DIALOG_TYPE_APP_SHARE = "app_share"
        private const val EXTRA_DIALOG_TYPE_REFER = "refer"
        private const val EXTRA_DIALOG_TYPE_C_BOX = "c_box"
        private const val EXTRA_PROFIT_AND_LOSS = "asset_profit_and_loss_analysis"

        @JvmStatic
        fun show(manager: FragmentManager, referCode: String, imageUrls: ArrayList<String>?, dialogType: String) {
            val dialogFragment = ShareImageDialog()
            val args = Bundle()
            args.putString(EXTRA_REFER_CODE, referCode)
            args.putString(EXTRA_KEY_DIALOG_TYPE, dialogType)
            // An empty or null list is left out, and onCreate then uses its fallback list.
            if (imageUrls?.isNotEmpty() == true) {
                args.putStringArrayList(EXTRA_IMAGE_URL, imageUrls)
            }
            if (dialogFragment.themeBeans?.isNotEmpty() == true) {
                args.putParcelableArrayList(EXTRA_URL, dialogFragment.themeBeans)
            }
            dialogFragment.arguments = args
            showRxDialogFragment(dialogFragment, manager)
        }

        /**
         * Stores no refer code. The callback is kept on the fragment instance, not in the Bundle.
         */
        fun showCBox(manager: FragmentManager, list: ArrayList<CBoxThemeBean>?, greeting: String?, code: String?, dialogType: String, callback: (() -> Unit)?) {
            val dialogFragment = ShareImageDialog()
            val args = Bundle()
            args.putString(EXTRA_C_BOX_CODE, code)
            args.putString(EXTRA_C_BOX_GREETING, greeting)
            args.putString(EXTRA_KEY_DIALOG_TYPE, dialogType)
            if (list?.isNotEmpty() == true) {
                args.putParcelableArrayList(EXTRA_URL, list)
            }
            dialogFragment.arguments = args
            dialogFragment.onConfirmCallback = callback
            showRxDialogFragment(dialogFragment, manager)
        }

        @JvmStatic
        fun showProfitLoss(manager: FragmentManager, referCode: String, item: AssetProfitAndLossShareItem) {
            val dialogFragment = ShareImageDialog()
            val args = Bundle()
            args.putString(EXTRA_KEY_DIALOG_TYPE, EXTRA_PROFIT_AND_LOSS)
            args.putString(EXTRA_REFER_CODE, referCode)
            args.putSerializable(EXTRA_KEY_PROFIT_AND_LOSS_SHARE_ITEM, item)
            dialogFragment.arguments = args
            showRxDialogFragment(dialogFragment, manager)
        }
    }
}
