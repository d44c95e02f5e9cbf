/*
 * Hosts one QuotationDataFragment in the fl_content container, adding it under a fixed tag.
 */
package com.quarenia.trade.modules.quotation.data

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityWrapQuotationDataBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.modules.quotation.data.QuotationDataFragment

class WrapActivity : BaseViewBindingActivity<ActivityWrapQuotationDataBinding>() {

    override fun initViews() {
        super.initViews()
        // The add is skipped when a fragment with this tag already exists, such as one the manager
        // restored after recreation, so copies never stack; both tag strings must match.
        if (supportFragmentManager.findFragmentByTag("QuotationDataFragment") == null) supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, QuotationDataFragment(), "QuotationDataFragment")
            .commit()
    }
}
