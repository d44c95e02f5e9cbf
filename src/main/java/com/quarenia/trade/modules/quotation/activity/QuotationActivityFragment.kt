/*
 * A Compose fragment that draws the quotation activity screen by rendering QuotationActivityRoute
 * and nothing else.
 */
package com.quarenia.trade.modules.quotation.activity

import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.modules.quotation.activity.ui.QuotationActivityRoute

class QuotationActivityFragment : BaseComposeFragment() {

    @Composable
    override fun drawContent() {
        QuotationActivityRoute()
    }
}
