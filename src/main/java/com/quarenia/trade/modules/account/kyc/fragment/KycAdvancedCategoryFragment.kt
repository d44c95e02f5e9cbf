/*
 * Builds a single-choice list of address-document types fetched from the server, grouped under
 * category headings, and saves the chosen one in the activity-scoped KycInfoViewModel.
 * afterViewCreated shows progress and requests the categories. On success, bindCategories walks
 * the category map and adds a title and then one row per type into categoryGroup. selectedBinding
 * holds the highlighted row, so a click can reset that row's icon before it marks the new one. The
 * host, if it implements KycUploadListener, is told when submit may be enabled; onNext moves the
 * shared step to 3 and onRetry moves it to 1.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.content.Context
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
import com.quarenia.trade.modules.account.kyc.interfaces.KycCaptureCallback
import com.quarenia.trade.modules.account.kyc.interfaces.KycUploadListener
import com.quarenia.trade.modules.account.kyc.viewmodel.KycInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class KycAdvancedCategoryFragment : BaseViewBindingFragment<FragmentKycAdvancedCategoryBinding>(),
    KycCaptureCallback {
    private val viewModel by activityViewModels<KycInfoViewModel>()

    /**
     * The row drawn as selected. It is null until a row matching the stored type and category is
     * built or a row is clicked.
     */
    private var selectedBinding: ItemKycAdvancedCategoryBinding? = null
    /**
     * Set in onAttach only when the host context implements KycUploadListener; otherwise
     * submit-state updates are skipped.
     */
    private var listener: KycUploadListener? = null

    private fun addTypeItem(category: String, type: String, label: String) {
        val itemBinding = ItemKycAdvancedCategoryBinding.inflate(layoutInflater)
        itemBinding.categoryName.setText(label)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 8.pxFromDpInt(), 0, 0)
        }
        itemBinding.root.layoutParams = lp
        // Preselects a row so that returning to this step restores the earlier choice. Both type
        // and category must match, so a type listed under two categories is marked only under the
        // stored category.
        if (type == viewModel.getAddressFileType() && category == viewModel.getAddressFileCategory()) {
            selectedBinding = itemBinding
            itemBinding.checkStateIcon.setImageResource(R.drawable.ic_uniform_fill_selected_s24)
            itemBinding.checkStateIcon.imageTintList = context?.getColorStateList(R.color.color_primary)
        }
        itemBinding.root.setOnSafeClick {
            // Returns the previous row to the stroke icon and muted tint before this row is
            // marked. Clicking the already selected row resets it and then marks it again.
            selectedBinding?.let {
                it.checkStateIcon.setImageResource(R.drawable.ic_uniform_stroke_circle_s24)
                it.checkStateIcon.imageTintList =
                    context?.getColorStateList(R.color.color_text_quaternary)
            }
            selectedBinding = itemBinding
            itemBinding.checkStateIcon.setImageResource(R.drawable.ic_uniform_fill_selected_s24)
            itemBinding.checkStateIcon.imageTintList = context?.getColorStateList(R.color.color_primary)
            // Label, category and type are written together so later steps read one consistent
            // choice; the confirm step shows this label as the document requirement.
            viewModel.setAddressFileName(label)
            viewModel.setAddressFileCategory(category)
            viewModel.setAddressFileType(type)
            listener?.updateSubmitEnabled(true)
        }
        binding.categoryGroup.addView(itemBinding.root)
    }

    private fun addCategoryTitle(title: String) {
        val txt = TextView(binding.categoryGroup.context)
        txt.text = title
        txt.setTextColor(txt.context.getColor(R.color.color_text_tertiary))
        txt.textSize = 12f
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 16.pxFromDpInt(), 0, 0)
        }
        txt.layoutParams = lp
        binding.categoryGroup.addView(txt)
    }

    private fun bindCategories(category: KycAdvancedCategory) {
        // With no type map, nothing is added and the list stays empty.
        val typesMap = category.categoryTypesMap ?: return
        for ((cat, types) in typesMap) {
            // A display name falls back to the raw key when the map is null or has no entry; for
            // example, a category "utility" with no display entry is shown as "utility".
            val catLabel = category.categoryDisplayMap?.get(cat) ?: cat
            addCategoryTitle(catLabel)
            for (type in types) {
                val label = category.typeDisplayMap?.get(type) ?: type
                addTypeItem(cat, type, label)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? KycUploadListener
    }

    override fun bindViews() {
        // Submit starts enabled only if a type is already stored; an empty type means nothing has
        // been chosen yet.
        listener?.updateSubmitEnabled(viewModel.getAddressFileType().isNotEmpty())
    }

    override fun afterViewCreated() {
        // Progress is shown before the request starts and is dismissed in the observer's onFinish.
        showProgress()
        super.afterViewCreated()
        HttpRequestUtils.subscribeUntilDestroyView(this,
            HttpRequestUtils.getApiService().fetchKycAdvancedCategory(),
            object : CommonObserver<HttpResult<KycAdvancedCategory>>() {
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                override fun onFailure(error: ResponseError?) {
                    // A failure only shows a toast; the list stays empty and the submit state is
                    // unchanged.
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(result: HttpResult<KycAdvancedCategory>?) {
                    // A null result or null data adds no rows.
                    result?.data?.let { bindCategories(it) }
                }
            }
        )
    }

    override fun onNext() {
        viewModel.setStep(3)
    }

    override fun onRetry() {
        viewModel.setStep(1)
    }
}
