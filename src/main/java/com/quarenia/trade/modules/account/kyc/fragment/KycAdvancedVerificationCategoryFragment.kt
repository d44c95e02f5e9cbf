/*
 * Builds the list of advanced verification document types from a server response and records the
 * user's single choice in the shared KycUploadViewModel. The category response is requested once
 * the view is created; for each category key a title is added to categoryGroup, followed by one
 * clickable row per type. Clicking a row moves the checked icon from the previously selected row
 * to the new one and stores the row's display name, category key and type, then calls
 * notifyRefresh. The selected row is tracked in one field so only one row shows as checked.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentKycAdvancedCategoryBinding
import com.quarenia.trade.databinding.ItemKycAdvancedCategoryBinding
import com.quarenia.trade.model.account.kyc.KycAdvancedCategory
import com.quarenia.trade.modules.account.kyc.viewmodel.KycUploadViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class KycAdvancedVerificationCategoryFragment : BaseViewBindingFragment<FragmentKycAdvancedCategoryBinding>() {

    private val viewModel: KycUploadViewModel by activityViewModels()
    /**
     * Null until the first click; afterwards it holds the row currently shown as checked.
     */
    private var currentTypeBinding: ItemKycAdvancedCategoryBinding? = null

    override fun afterViewCreated() {
        // Progress is shown before the request starts and dismissed in onFinish.
        showProgress()
        super.afterViewCreated()
        HttpRequestUtils.subscribeUntilDestroyView(this,
            HttpRequestUtils.getApiService().fetchKycAdvancedCategory(),
            object : CommonObserver<HttpResult<KycAdvancedCategory>>() {
                override fun onSuccess(result: HttpResult<KycAdvancedCategory>?) {
                    // A null result or null data adds no rows, leaving the group empty.
                    result?.data?.let { onCategoryLoaded(it) }
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            })
    }

    private fun onCategoryLoaded(category: KycAdvancedCategory) {
        showCategories(category)
    }

    private fun addTypeItem(
        key: String,
        type: String,
        displayName: String
    ) {
        // Inflated without a parent, so the layout params are built and attached by hand below.
        val itemBinding = ItemKycAdvancedCategoryBinding.inflate(layoutInflater)
        itemBinding.categoryName.text = displayName
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Each row gets an 8dp top margin; titles use 16dp, which visually separates categories.
        layoutParams.setMargins(0, pxFromDpInt(8), 0, 0)
        itemBinding.root.layoutParams = layoutParams
        itemBinding.root.setOnSafeClick {
            // The same binding is passed for both the selected and the item parameters.
            onTypeItemClicked(itemBinding, itemBinding, displayName, key, type)
        }
        binding.categoryGroup.addView(itemBinding.root)
    }

    // Unchecks the previously selected item, checks the clicked one and hands the choice to the view model.
    private fun onTypeItemClicked(
        selectedBinding: ItemKycAdvancedCategoryBinding,
        item: ItemKycAdvancedCategoryBinding,
        displayName: String,
        key: String,
        type: String
    ) {
        // On the first click nothing is unchecked. Clicking the already-checked row unchecks and
        // then re-checks it, so it stays selected.
        currentTypeBinding?.let {
            it.checkStateIcon.setImageResource(R.drawable.ic_uniform_stroke_circle_s24)
            it.checkStateIcon.imageTintList =
                context?.getColorStateList(R.color.color_text_quaternary)
        }
        currentTypeBinding = selectedBinding
        item.checkStateIcon.setImageResource(R.drawable.ic_uniform_fill_selected_s24)
        item.checkStateIcon.imageTintList = context?.getColorStateList(R.color.color_primary)

        // The display name goes to setFrontImageUrl, the category key to setBackImageUrl and the
        // type to setHandheldImageUrl; the confirm step observes the first of these for its first
        // line.
        viewModel.setFrontImageUrl(displayName)
        viewModel.setBackImageUrl(key)
        viewModel.setHandheldImageUrl(type)
        viewModel.notifyRefresh()
    }

    /**
     * Titles are plain 12sp TextViews in the tertiary text color, added directly to the same group
     * as the rows.
     */
    private fun addCategoryTitle(title: String) {
        with(binding.categoryGroup) {
            val textView = TextView(context)
            textView.text = title
            textView.setTextColor(context.getColor(R.color.color_text_tertiary))
            textView.textSize = 12f
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, pxFromDpInt(16), 0, 0)
            textView.layoutParams = layoutParams
            addView(textView)
        }
    }

    // Falls back to the raw key when no display text is provided.
    private fun showCategories(category: KycAdvancedCategory) {
        // Rows follow the map's iteration order. For example, {"A" -> ["t1","t2"]} with no display
        // maps yields a title "A" and rows "t1" and "t2", both carrying key "A". A null map adds
        // nothing.
        category.categoryTypesMap?.forEach { (categoryName, categoryNameList) ->
            addCategoryTitle(
                category.categoryDisplayMap?.get(categoryName) ?: categoryName
            )
            categoryNameList.forEach { typeName ->
                addTypeItem(
                    categoryName,
                    typeName,
                    category.typeDisplayMap?.get(typeName) ?: typeName
                )
            }
        }
    }
}
