/*
 * Compose screen for adding a withdrawal address, with two pager tabs: on-chain addresses and
 * local-account addresses. Each tab has its own view model. The screen collects their flows and
 * reports a combined loading flag. It opens a 2FA activity when a view model's request counter
 * turns positive, sends the result back to whichever tab asked for it, and calls onAddSuccess with
 * true for the local tab and false for the chain tab. ChainTabSection builds a
 * ChainAddressAddUiState from many flows and owns its bottom sheets. LocalTabSection renders the
 * simpler local form.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.add

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.tabrow.BNPrimaryTabRow
import com.quarenia.trade.model.assets.asset.ChainBean
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.assets.spot.address.viewmodel.ChainAddressAddViewModel
import com.quarenia.trade.modules.assets.spot.address.viewmodel.LocalAddressAddViewModel
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawRemarkBottomSheet
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.widget.compose.ChainSelectorBottomSheet
import com.quarenia.trade.widget.compose.CoinSelectorBottomSheet
import com.quarenia.trade.widget.compose.bottomsheet.ActionBottomSheet
import com.quarenia.trade.widget.compose.bottomsheet.ActionItem
import com.quarenia.trade.widget.compose.bottomsheet.InfoBottomSheet
import com.quarenia.trade.widget.compose.common.BNAppTopBar
import com.quarenia.trade.widget.compose.rememberQrScanLauncher
import kotlinx.coroutines.launch

/**
 * Hosts both tabs and owns the 2FA round trip; defaultTab true opens on page 1 (local), false on
 * page 0 (chain).
 */
@Composable
fun AddressAddScreen(
    chainViewModel: ChainAddressAddViewModel,
    localViewModel: LocalAddressAddViewModel,
    defaultTab: Boolean,
    onBack: () -> Unit,
    onAddSuccess: (Boolean) -> Unit,
    onLoadingChange: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current

    val chainSubmitting by chainViewModel.submittingFlow.collectAsStateWithLifecycle()
    val localSubmitting by localViewModel.loadingFlow.collectAsStateWithLifecycle()

    // Keyed on both flags, so it reruns whenever either changes and reports their OR; for example,
    // chain submitting true and local false gives onLoadingChange(true).
    LaunchedEffect(chainSubmitting, localSubmitting) {
        onLoadingChange(chainSubmitting || localSubmitting)
    }

    // The page count is derived from this list, so there are exactly two pages: index 0 is the
    // chain tab and index 1 the local tab, matching the branch inside HorizontalPager.
    val tabs = listOf(
        stringResource(R.string.withdraw_record_type_chain),
        stringResource(R.string.withdraw_record_type_local)
    )

    val pagerState = rememberPagerState(
        initialPage = if (defaultTab) 1 else 0,
        pageCount = { tabs.size }
    )
    val coroutineScope = rememberCoroutineScope()
    // Lets the tab indicator follow a swipe before it settles: while scrolling, if currentPage has
    // moved past halfway (say to 1) but settledPage is still 0, the row already highlights 1;
    // otherwise it shows settledPage.
    val settledPage by remember {
        derivedStateOf {
            if (pagerState.isScrollInProgress && pagerState.currentPage != pagerState.settledPage) {
                pagerState.currentPage
            } else {
                pagerState.settledPage
            }
        }
    }
    // Kept as a MutableState object rather than a delegated var because ActionBottomSheet receives
    // the state itself and can close the sheet by writing to it.
    val showAddressTypeSheet = remember { mutableStateOf(false) }
    // Track which tab triggered the 2FA flow
    var twoFaLaunchTabLocal by remember { mutableStateOf(false) }

    // Registered once, but the callback reads twoFaLaunchTabLocal when the result arrives, so each
    // launcher call must set that flag first, as both request collectors do. Missing extras are
    // passed on as null.
    val twoFaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val type = data.getStringExtra("result_2fa_type")
                val code = data.getStringExtra("result_2fa_captcha")
                // Both view models receive the code first and the type second, but the local tab
                // goes through on2FAResult and the chain tab through validateWithdrawal.
                if (twoFaLaunchTabLocal) {
                    localViewModel.on2FAResult(code, type)
                } else {
                    chainViewModel.validateWithdrawal(code, type)
                }
            } else {
                // A successful result without data still clears the launching tab's submitting
                // state, so the combined loading flag reported above can drop back.
                if (twoFaLaunchTabLocal) localViewModel.resetSubmitting() else chainViewModel.resetSubmitting()
            }
        } else {
            // Any non-OK result, such as the user backing out of the 2FA screen, likewise resets
            // only the tab that launched it.
            if (twoFaLaunchTabLocal) localViewModel.resetSubmitting() else chainViewModel.resetSubmitting()
        }
    }

    // Chain tab: launch 2FA verification when requested
    LaunchedEffect(Unit) {
        // Started once with key Unit, so it collects for as long as the screen is composed and
        // keeps the context and launcher from that first composition; only a positive value is
        // treated as a request.
        chainViewModel.chainViewModelFlow().collect {
            if (it > 0L) {
                // Set before launch so the result callback routes to the chain view model.
                twoFaLaunchTabLocal = false
                // The counter is reset before launching; the next positive value then acts as a
                // new request.
                chainViewModel.resetSaveSuccessCount()
                val intent = CommonNoEmailVerifyActivity.createTwoFaIntent(
                    context,
                    "add_withdraw_address"
                )
                twoFaLauncher.launch(intent)
            }
        }
    }

    // Local tab: launch 2FA verification when requested
    LaunchedEffect(Unit) {
        localViewModel.sendCountState.collect {
            if (it > 0L) {
                // Marks the local tab as the requester before the shared launcher is used.
                twoFaLaunchTabLocal = true
                localViewModel.resetSendCount()
                val intent = CommonNoEmailVerifyActivity.createTwoFaIntent(
                    context,
                    "add_withdraw_address"
                )
                twoFaLauncher.launch(intent)
            }
        }
    }

    // Chain tab: notify that the address has been added
    LaunchedEffect(Unit) {
        // A positive count means the chain address was saved; after the reset call,
        // onAddSuccess(false) tells the caller it came from the chain tab.
        chainViewModel.saveSuccessCountFlow.collect {
            if (it > 0L) {
                chainViewModel.resetValidationSuccessCount()
                onAddSuccess(false)
            }
        }
    }

    // Local tab: notify that the address has been added
    LaunchedEffect(Unit) {
        // Same pattern for the local tab, reported as onAddSuccess(true).
        localViewModel.successCountState.collect {
            if (it > 0L) {
                localViewModel.resetSuccessCount()
                onAddSuccess(true)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        BNAppTopBar(
            title = stringResource(R.string.add_withdraw_address),
            onBack = onBack,
        )
        // Tab taps only animate the pager; the selected index comes from the derived settledPage
        // above, so the tab row and the pager stay in step.
        BNPrimaryTabRow(
            titles = tabs,
            selectedIndex = settledPage,
            onTabSelected = { index ->
                coroutineScope.launch {
                    pagerState.animateScrollToPage(index)
                }
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        )

        // weight(1f) gives the pager all the height left under the top bar and tab row.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { page ->
            if (page == 0) {
                // Passing the sheet's visibility lets the chain form disable its address-type
                // field while the sheet is open, so a second tap cannot stack another sheet.
                ChainTabSection(
                    chainViewModel = chainViewModel,
                    onAddressTypeClick = { showAddressTypeSheet.value = true },
                    isAddressTypeSheetShowing = showAddressTypeSheet.value,
                )
            } else {
                LocalTabSection(localViewModel = localViewModel)
            }
        }
    }

    // Drawn after the Column so it overlays the whole screen; each action writes the chosen
    // AddressType into the chain view model, which changes how the chain fields are filled.
    if (showAddressTypeSheet.value) {
        val normalAddress = stringResource(R.string.normal_address)
        val commonAddress = stringResource(R.string.common_address)
        ActionBottomSheet(
            showAddressTypeSheet,
            listOf(
                ActionItem(normalAddress) {
                    chainViewModel.setAddressType(ChainAddressAddUiState.AddressType.Normal)
                },
                ActionItem(commonAddress) {
                    chainViewModel.setAddressType(ChainAddressAddUiState.AddressType.Common)
                },
            ),
        )
    }
}

/** On-chain address tab page */
@Composable
private fun ChainTabSection(
    chainViewModel: ChainAddressAddViewModel,
    onAddressTypeClick: () -> Unit,
    isAddressTypeSheetShowing: Boolean,
) {
    // Every value shown on the chain form comes from a lifecycle-aware flow, so the form
    // recomposes when the view model changes it.
    val addressType by chainViewModel.addressTypeFlow.collectAsStateWithLifecycle()
    val asset by chainViewModel.assetFlow.collectAsStateWithLifecycle()
    val walletAssetConfig by chainViewModel.walletAssetConfigFlow.collectAsStateWithLifecycle()
    val chainBean by chainViewModel.chainBeanFlow.collectAsStateWithLifecycle()
    val address by chainViewModel.addressFlow.collectAsStateWithLifecycle()
    val memo by chainViewModel.memoFlow.collectAsStateWithLifecycle()
    val remark by chainViewModel.remarkFlow.collectAsStateWithLifecycle()
    // These two are read directly instead of through a flow, so they only refresh when something
    // else recomposes this section; a null extras list becomes empty.
    val memoRequired = chainViewModel.isMemoSupported()
    val addressExtraList = chainViewModel.addressExtraList ?: emptyList()
    val extraMap by chainViewModel.extraMapFlow.collectAsStateWithLifecycle()

    val isCoinEmpty by chainViewModel.assetEmptyFlow.collectAsStateWithLifecycle()
    val isChainEmpty by chainViewModel.chainEmptyFlow.collectAsStateWithLifecycle()
    val isAddressEmpty by chainViewModel.addressEmptyFlow.collectAsStateWithLifecycle()
    val addressErrorMessage by chainViewModel.addressErrorMessageFlow.collectAsStateWithLifecycle()
    val memoErrorMessage by chainViewModel.memoErrorMessageFlow.collectAsStateWithLifecycle()

    val chainNameList by chainViewModel.walletAssetConfigListFlow.collectAsStateWithLifecycle()

    // Each flag shows one bottom sheet, and the sheet gets the state object so it can hide itself.
    val showChainHelp = remember { mutableStateOf(false) }
    val showMemoHelp = remember { mutableStateOf(false) }
    val showExtraHelp = remember { mutableStateOf(false) }
    val showRemarkInput = remember { mutableStateOf(false) }
    val showCoinSelector = remember { mutableStateOf(false) }
    val showChainSelector = remember { mutableStateOf(false) }
    var extraHelpTitle by remember { mutableStateOf("") }
    var extraHelpContent by remember { mutableStateOf("") }
    // Whether the next scan result fills the memo instead of the address
    var scanForMemo by remember { mutableStateOf(false) }

    // One scanner serves two fields: scanForMemo picks the target, and it is cleared after every
    // result, so a later scan fills the address unless the memo scan button set it again.
    val launchQrScan = rememberQrScanLauncher { qr ->
        if (scanForMemo) {
            chainViewModel.setMemo(qr)
        } else {
            chainViewModel.setAddress(qr)
        }
        scanForMemo = false
    }

    // The chain labels depend on the address type: Common takes name and networkName from
    // chainBean, while Normal takes chainName and networkName from walletAssetConfig.
    // assetSecondary is looked up only when an asset is set.
    val content = ChainAddressAddUiState(
        addressType = addressType,
        assetMain = asset,
        assetSecondary = asset?.let { WalletConfigManager.getAssetName(it) },
        chainMain = if (addressType == ChainAddressAddUiState.AddressType.Common) {
            chainBean?.name
        } else {
            walletAssetConfig?.chainName
        },
        chainSecondary = if (addressType == ChainAddressAddUiState.AddressType.Common) {
            chainBean?.networkName
        } else {
            walletAssetConfig?.networkName
        },
        address = address,
        memo = memo,
        remark = remark,
        memoEnabled = memoRequired,
        memoFieldLabel = chainViewModel.memoName,
        assetEmptyError = isCoinEmpty,
        chainEmptyError = isChainEmpty,
        addressEmptyError = isAddressEmpty,
        addressInvalidError = addressErrorMessage,
        memoInvalidError = memoErrorMessage,
    )

    // Each enable flag is the inverse of its sheet's visibility, so a field cannot reopen a sheet
    // that is already up; the scan callbacks set scanForMemo before launching the scanner.
    ChainAddressAddContent(
        data = content,
        onAddressTypeClick = onAddressTypeClick,
        onAssetMainClick = {
            showCoinSelector.value = true
        },
        onChainMainClick = {
            showChainSelector.value = true
        },
        onChainSecondaryClick = {
            showChainHelp.value = true
        },
        onAddressChange = chainViewModel::setAddress,
        onAddressClear = { chainViewModel.setAddress("") },
        onAddressScan = {
            scanForMemo = false
            launchQrScan()
        },
        onMemoChange = chainViewModel::setMemo,
        onMemoClear = { chainViewModel.setMemo("") },
        onMemoScan = {
            scanForMemo = true
            launchQrScan()
        },
        onRemarkInputClick = {
            showRemarkInput.value = true
        },
        onConfirmClick = chainViewModel::onClickSubmit,
        walletAddressExtras = addressExtraList,
        walletAddressExtraInputValues = extraMap,
        onWalletAddressExtraChanged = chainViewModel::setAddressExtraValue,
        enableAddressTypeClick = !isAddressTypeSheetShowing,
        enableAssetMainClick = !showCoinSelector.value,
        enableChainMainClick = !showChainSelector.value,
        enableRemarkInputClick = !showRemarkInput.value,
    )

    if (showChainHelp.value) {
        InfoBottomSheet(
            showChainHelp,
            stringResource(R.string.market_info_public_chain),
            stringResource(R.string.withdraw_chain_help_content),
        )
    }

    if (showMemoHelp.value) {
        // Uses the chain's memo name as the title and falls back to "Memo" when it is null or
        // empty; the same title is also inserted into the help text.
        val memoTitle = chainViewModel.memoName.orEmpty().ifEmpty { "Memo" }
        InfoBottomSheet(
            showMemoHelp,
            memoTitle,
            stringResource(R.string.withdraw_memo_help_content, memoTitle),
        )
    }

    if (showExtraHelp.value) {
        InfoBottomSheet(
            showExtraHelp,
            extraHelpTitle,
            extraHelpContent,
        )
    }

    if (showRemarkInput.value) {
        // Opens with the current remark and writes the edited text back through setRemark.
        WithdrawRemarkBottomSheet(
            showRemarkInput,
            remark,
            chainViewModel::setRemark,
            stringResource(R.string.withdraw_add_remark),
            stringResource(R.string.please_enter_remark),
        )
    }

    if (showCoinSelector.value) {
        // A null coin selection is stored as an empty string via orEmpty.
        CoinSelectorBottomSheet(
            showCoinSelector,
            { chainViewModel.setAsset(it.orEmpty()) },
        )
    }

    if (showChainSelector.value) {
        // Common addresses pass no list and preselect the stored chainBean. Normal addresses build
        // the list from walletAssetConfigListFlow, mapping each config's chain, chainName and
        // networkName into a ChainBean, and preselect the current config the same way.
        val isCommon = addressType == ChainAddressAddUiState.AddressType.Common
        val chainList = if (isCommon) {
            null
        } else {
            chainNameList.map {
                ChainBean(
                    it.chain,
                    it.chainName,
                    it.networkName
                )
            }
        }
        val selectedChainBean = if (isCommon) {
            chainBean
        } else {
            walletAssetConfig?.let {
                ChainBean(
                    it.chain,
                    it.chainName,
                    it.networkName
                )
            }
        }
        // A null pick is ignored. Common stores the whole bean, while Normal passes only
        // bean.chain to selectChain, letting the view model resolve the matching config.
        ChainSelectorBottomSheet(
            showChainSelector,
            { bean ->
                if (bean != null) {
                    if (isCommon) {
                        chainViewModel.setChainBean(bean)
                    } else {
                        chainViewModel.selectChain(bean.chain)
                    }
                }
            },
            chainList,
            selectedChainBean,
        )
    }
}

/** Local account tab page */
@Composable
private fun LocalTabSection(localViewModel: LocalAddressAddViewModel) {
    // The local form has no separate remark flow: the memo flow is shown and edited as the remark,
    // and addressEmptyState highlights the address field.
    val address by localViewModel.address.collectAsStateWithLifecycle()
    val memo by localViewModel.memo.collectAsStateWithLifecycle()
    val addressEmpty by localViewModel.addressEmptyState.collectAsStateWithLifecycle()
    val showRemarkInput = remember { mutableStateOf(false) }

    // Confirm calls sendCode; the 2FA screen is opened by AddressAddScreen's collector on
    // sendCountState, not by this callback directly.
    LocalAddressAddContent(
        address = address,
        remark = memo,
        highlighted = addressEmpty,
        onAddressChange = localViewModel::setAddress,
        onRemarkClick = { showRemarkInput.value = true },
        onConfirm = localViewModel::sendCode,
        remarkEnabled = true,
    )

    if (showRemarkInput.value) {
        // Edits the local remark, which is stored through setMemo.
        WithdrawRemarkBottomSheet(
            showRemarkInput,
            memo,
            localViewModel::setMemo,
            stringResource(R.string.withdraw_add_remark),
            stringResource(R.string.please_enter_remark),
        )
    }
}
