/*
 * Final screen of a failed sign-off request. Its confirm button finishes the hosting activity,
 * which ends the whole flow instead of returning to an earlier step.
 */
package com.quarenia.trade.modules.account.signoff

import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentSignOffApplyFailedBinding
import com.quarenia.uicommon.extension.setOnSafeClick

class SignOffApplyFailedFragment : BaseAnimatedViewBindingFragment<FragmentSignOffApplyFailedBinding>() {

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvConfirm.setOnSafeClick { requireActivity().finish() }
    }
}
