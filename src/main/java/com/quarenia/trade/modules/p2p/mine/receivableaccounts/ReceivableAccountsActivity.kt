/*
 * Shows the user's receivable pay channels in a pull-to-refresh list, under a Compose warning bar
 * whose tap opens a dialog with the same text. fetchList loads the channels from the API, replaces
 * the contents of mChannelList in place, redraws the adapter and switches between the empty and
 * loaded states. It runs on the first title setup, on pull-to-refresh, on a new intent, and when
 * the add or edit screen returns RESULT_OK. ChannelAdapter reads the same mChannelList that
 * initViews creates, so initViews must run before any fetch result arrives or any row binds. The
 * add button and each row first check verification, then open UpdateOrAddPayChannelActivity
 * through resultLauncher.
 */
package com.quarenia.trade.modules.p2p.mine.receivableaccounts

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.composeui.widget.messagebar.MessageBar
import com.quarenia.composeui.widget.messagebar.MessageBarType
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityReceivableAccountsBinding
import com.quarenia.trade.databinding.ItemP2pReceivableAccountsBinding
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getColorCompat
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.dpToPxInt
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setOnSafeClickListener
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class ReceivableAccountsActivity : BaseViewBindingActivity<ActivityReceivableAccountsBinding>() {
    /**
     * Both fields stay null until initViews creates them, and later code reads them with !!, so a
     * fetch result or a bind before initViews would throw.
     */
    private var mAdapter: ChannelAdapter? = null
    private var mChannelList: MutableList<UserPayChannelItem>? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK reloads the list; a cancelled add or edit
     * leaves the current rows as they are.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The spinner is shown by hand here because the reload was not started by a pull
            // gesture; onFinish hides it again.
            binding.srl.isRefreshing = true
            fetchList()
        }
    }

    companion object {
        /**
         * Builds a plain intent with no extras, so the screen always opens with an empty list and
         * loads its own data.
         */
        fun start(context: Context) {
            val intent = Intent(context, ReceivableAccountsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()
        val binding = binding
        val composeView = binding.cvRemind

        // The composition is disposed when the view tree's lifecycle is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Chooses the dark or light palette from NightModeUtils when the content is composed.
            val colors = if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
            QuareNiaTheme(theme = colors) {
                val description = stringResource(R.string.receivable_accounts_describe)
                val definition = stringResource(R.string.prompt)
                // The bar shows at most two lines; a tap opens a dialog that takes the prompt
                // string and the full description, with a fast-click filter against repeated taps.
                MessageBar(
                    type = MessageBarType.warning,
                    text = description,
                    maxLines = 2,
                    onClick = {
                        DialogUtil.showDefinitionDialogWithFastClickFilter(
                            composeView.context,
                            definition,
                            description
                        )
                    }
                )
            }
        }

        mAdapter = ChannelAdapter()
        // The adapter keeps this list reference for its whole life; fetchList only clears and
        // refills it, so the reference is never replaced.
        mChannelList = mutableListOf()
        binding.rvAccounts.apply {
            layoutManager = LinearLayoutManager(this@ReceivableAccountsActivity, RecyclerView.VERTICAL, false)
            // Rows are separated by a 16dp divider drawn in the primary background color.
            addItemDecoration(
                ListDividerDecoration.Builder()
                    .setDividerColor(getColor(R.color.color_bg_primary))
                    .setDividerSize(16f.dpToPx().toInt())
                    .build()
            )
            adapter = mAdapter
        }
    }

    /**
     * Any intent delivered to this instance triggers a reload; the intent's contents are not read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding.srl.isRefreshing = true
        fetchList()
    }

    override fun setupListeners() {
        super.setupListeners()
        val binding = binding
        binding.ivBack.setOnClickListener { finish() }
        // The pull gesture and the other triggers all go through fetchList, and each clears the
        // spinner in its onFinish.
        binding.srl.setOnRefreshListener {
            binding.srl.isRefreshing = true
            fetchList()
        }

        binding.tvAdd.setOnSafeClick {
            // An unverified user gets the verification prompt and never reaches the add screen.
            if (!UserSession.hasAnyVerification()) {
                DialogUtil.showPrompt(this)
            } else if (P2pUserInfoManager.userInfoLiveData.value == null) {
                // Shown before fetchUserInfo and not cancelable, so it cannot be dismissed while
                // the user info loads; its finish callback dismisses it.
                setProgressCancelable(false)
                // The add screen opens from the success callback; the returned userInfo is not
                // inspected here.
                P2pUserInfoManager.fetchUserInfo(this, {
                    dismissProgress()
                }, { userInfo: P2pUserInfo? ->
                    launchToAddPayChannelHome()
                })
            } else {
                // The user info is already loaded, so the add screen opens at once without the
                // progress dialog.
                launchToAddPayChannelHome()
            }
        }
    }

    /**
     * The first load of the list is started from here, not from initViews.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        binding.srl.isRefreshing = true
        fetchList()
    }

    private fun fetchList() {
        HttpRequestUtils.getApiService().fetchReceivableAccounts()
            .subscribeWithLifecycle(this).subscribe(object : CommonObserver<HttpResult<List<UserPayChannelItem>>>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(result: HttpResult<List<UserPayChannelItem>>) {
                    val list = result.data
                    // Clearing and then adding replaces the whole contents, so a reload never
                    // shows duplicates, and an empty result leaves an empty list.
                    mChannelList!!.clear()
                    mChannelList!!.addAll(list)
                    // A full redraw is used because every row may have changed.
                    mAdapter!!.notifyDataSetChanged()
                    // An empty list calls showEmptyProgress; a non-empty list calls
                    // showLoadingProgress.
                    if (mChannelList!!.isEmpty()) {
                        showEmptyProgress()
                    } else {
                        showLoadingProgress()
                    }
                }

                override fun onFailure(error: ResponseError?) {
                    // A failed request only shows a toast; the rows from the last successful load
                    // stay on screen.
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onFinish() {
                    // Runs after success or failure, so the spinner stops either way.
                    binding.srl.isRefreshing = false
                }
            })
    }

    private fun launchToAddPayChannelHome() {
        // No existing channel is passed, unlike a row tap, which passes the tapped item; the
        // result comes back through resultLauncher.
        val intent = UpdateOrAddPayChannelActivity.createEditIntent(this, null, false)
        resultLauncher.launch(intent)
    }

    /**
     * An inner class, so it reads the activity's mChannelList and starts the edit screen through
     * the activity's launcher.
     */
    private inner class ChannelAdapter : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {
        override fun getItemCount(): Int {
            return mChannelList!!.size
        }

        override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
            val channel = mChannelList!![position]
            val binding = holder.binding

            // Only the exact string "INACTIVE" marks a channel as disabled; any other status, null
            // included, counts as active.
            val isDisabled = "INACTIVE" == channel.activeStatus
            // Status tag and text color for inactive channels
            val textColor = if (isDisabled) {
                // Both branches set the tag's visibility, so a recycled row never keeps the state
                // of the channel it last showed.
                binding.statusButton.isVisible = true
                (this@ReceivableAccountsActivity).getColorCompat(R.color.color_text_quaternary)
            } else {
                binding.statusButton.isVisible = false
                (this@ReceivableAccountsActivity).getColorCompat(R.color.color_text_primary)
            }
            binding.payChannelText.setTextColor(textColor)
            binding.qrCodeImage.imageTintList = ColorStateList.valueOf(textColor)

            // The QR icon appears when any form field has the filedType "QR_CODE". With the icon,
            // the name keeps a 12dp end margin and the status tag moves -4dp; without it, 28dp and
            // -20dp. In both cases the tag sits 16dp closer to the name than the name's end
            // margin, which keeps it in the same place next to the name.
            val hasQRForm = channel.form.any { "QR_CODE" == it.filedType }
            if (hasQRForm) {
                binding.payChannelText.layoutParams = (binding.payChannelText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = 12.dpToPxInt()
                }
                binding.statusButton.layoutParams = (binding.statusButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = (-4).dpToPxInt()
                }
            } else {
                binding.payChannelText.layoutParams = (binding.payChannelText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = 28.dpToPxInt()
                }
                binding.statusButton.layoutParams = (binding.statusButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = (-20).dpToPxInt()
                }
            }
            binding.qrCodeImage.isVisible = hasQRForm
            // Pay channel stength color
            val channelStrengthColor = channel.color
            // Disabled rows use the quaternary text color for the strength bar; channel.color is
            // only parsed for active rows.
            binding.shortTermView.setBackgroundColor(
                if (isDisabled) {
                    (this@ReceivableAccountsActivity).getColorCompat(R.color.color_text_quaternary)
                } else {
                    Color.parseColor(channelStrengthColor)
                }
            )
            // Pay channel name
            binding.payChannelText.text = if (StringMaskUtils.isNullOrEmpty(channel.alias)) {
                channel.name
            } else {
                getString(R.string.brackets_change_with_placeholder, channel.alias, channel.name)
            }
            // KYC name
            binding.kycNameText.setTextColor(textColor)
            binding.formOneValue.setTextColor(textColor)
            // The name line appears only when the channel needs a name; an empty or null userName
            // shows the double-dash placeholder.
            if (channel.isNeedName) {
                binding.kycNameText.isVisible = true
                binding.kycNameText.text = if (channel.userName.isNullOrEmpty()) {
                    getString(R.string.double_dash_placeholder)
                } else {
                    channel.userName
                }
            } else {
                binding.kycNameText.isVisible = false
            }
            // form value #1
            val formList = channel.form
            binding.formOneValue.apply {
                // The first form field goes to formOneValue and the rest go to the detail view.
                // For example, with three fields, field 0 shows here and fields 1 and 2 go to
                // accountDetailView.
                if (formList.isNotEmpty()) {
                    isVisible = true
                    val firstFormValue = formList[0].value
                    text = if (firstFormValue.isNullOrEmpty()) {
                        getString(R.string.double_dash_placeholder)
                    } else {
                        firstFormValue
                    }

                } else {
                    isVisible = false
                }
            }
            binding.accountDetailView.apply {
                // The detail view receives the fields after the first, together with the disabled
                // flag.
                if (formList.size > 1) {
                    isVisible = true
                    receivableAccountEntity = ReceivableAccountDetailView.ReceivableAccountEntity(
                        formList.subList(1, formList.size),
                        isDisabled
                    )
                } else {
                    isVisible = false
                }

            }
            // remark
            binding.apply {
                // A null or empty remark hides the whole remark group.
                if (channel.remark.isNullOrEmpty()) {
                    remarkGroup.isVisible = false
                } else {
                    remarkGroup.isVisible = true
                    remarkText.text = channel.remark
                }
            }

            // The click handler reads the channel back from the tag, so it always uses whichever
            // channel was last bound to this row.
            binding.contentLayout.tag = channel
            binding.contentLayout.setOnSafeClickListener { authenticator ->
                if (!UserSession.hasAnyVerification()) {
                    // As with the add button, an unverified user only sees the prompt.
                    DialogUtil.showPrompt(this@ReceivableAccountsActivity)
                } else {
                    val item = authenticator.tag as UserPayChannelItem
                    val intent = UpdateOrAddPayChannelActivity.createEditIntent(
                        this@ReceivableAccountsActivity, item, false
                    )
                    resultLauncher.launch(intent)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
            // Inflated with attachToParent set to false, because the RecyclerView adds the row
            // view itself.
            val binding = ItemP2pReceivableAccountsBinding.inflate(
                LayoutInflater.from(this@ReceivableAccountsActivity),
                parent, false
            )
            return ChannelViewHolder(binding)
        }

        inner class ChannelViewHolder(val binding: ItemP2pReceivableAccountsBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
