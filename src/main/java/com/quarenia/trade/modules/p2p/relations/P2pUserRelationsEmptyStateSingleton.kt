/*
 * Provides one shared composable lambda, with a BoxScope receiver, that draws a centered no-data
 * placeholder for the relation lists.
 */
package com.quarenia.trade.modules.p2p.relations

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.ListEmpty

internal object P2pUserRelationsEmptyStateSingleton {

    /**
     * Held as a val on an object, so every caller receives the same lambda instance rather than a
     * new one per use.
     */
    val emptyStateContent: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.Center
        ) {
            ListEmpty(
                modifier = Modifier.fillMaxSize(),
                text = stringResource(R.string.temporary_no_data),
                topWeight = 0.5f
            )
        }
    }
}
