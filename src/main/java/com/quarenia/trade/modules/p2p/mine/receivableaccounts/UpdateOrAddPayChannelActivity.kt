/*
 * Lets the user add a new P2P pay channel or edit or delete a saved one, choosing the mode by
 * which intent extras arrive. initViews builds a form row per channel field into llFormContainer,
 * so child i of that container always matches field i, and the validation and submit methods read
 * values back by that index. Saving first validates the fields and records the pending action in
 * actionType. It then launches a 2FA screen whose result feeds submitWithVerification, which runs
 * the add, edit or delete request. Each successful request sets RESULT_OK and finishes the
 * activity.
 */
package com.quarenia.trade.modules.p2p.mine.receivableaccounts

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pUpdatePayChannelBinding
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.model.p2p.mine.paychannel.AddPayChannelBody
import com.quarenia.trade.model.p2p.mine.paychannel.EditPayChannelBody
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.FilePickerNotifier
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.trade.widget.edittext.ClearEditText
import com.quarenia.trade.widget.p2p.P2pComplaintUploadFileView
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.extension.setCompoundDrawable
import com.quarenia.uicommon.extension.setCompoundDrawableTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

/**
 * Uses the generated view binding for the pay channel screen. Every view it touches comes from
 * getBinding(), apart from the rows that bindChannelInfo inflates.
 */
class UpdateOrAddPayChannelActivity : BaseViewBindingActivity<ActivityP2pUpdatePayChannelBinding>() {

    companion object {
        /**
         * Extra keys are private, so callers must build intents through createEditIntent or
         * createAddIntent. onIntentReceived reads back the same keys.
         */
        private const val KEY_USER_PAY_CHANNEL_ITEM = "userPayChannelItem"
        private const val KEY_CHANNEL_ID = "channelId"
        private const val KEY_IS_BUY = "isBuy"

        /**
         * Opens edit mode. A non-null item makes initViews take the edit branch, and
         * KEY_CHANNEL_ID stays absent.
         */
        fun createEditIntent(context: Context, item: UserPayChannelItem?, isBuy: Boolean): Intent {
            return Intent(context, UpdateOrAddPayChannelActivity::class.java).apply {
                putExtra(KEY_USER_PAY_CHANNEL_ITEM, item)
                putExtra(KEY_IS_BUY, isBuy)
            }
        }

        /**
         * Opens add mode. A null or empty channelId lets the user pick a channel. A non-empty one
         * pre-selects that channel and locks the picker.
         */
        fun createAddIntent(context: Context, channelId: String?, isBuy: Boolean): Intent {
            return Intent(context, UpdateOrAddPayChannelActivity::class.java).apply {
                putExtra(KEY_CHANNEL_ID, channelId)
                putExtra(KEY_IS_BUY, isBuy)
            }
        }
    }

    /**
     * Non-null only in edit mode. initViews uses it to choose the branch, and the edit and delete
     * submissions read its form and id.
     */
    private var editingItem: UserPayChannelItem? = null
    /**
     * Holds the selected channel in add mode. It is set from the intent and again each time the
     * picker reports a choice.
     */
    private var channelId: String? = null
    private var isBuy: Boolean = false
    /**
     * Records which request the 2FA result should trigger: "add", "edit" or "delete". While it is
     * still "none", a verification result is ignored by submitWithVerification.
     */
    private var actionType: String = "none"
    /**
     * Filled by validateAndCollectForm and sent by submitNewChannel. It is cleared at the start of
     * each successful validation pass, so repeated taps do not pile up entries.
     */
    private val formItems = mutableListOf<EditPayChannelBody.FormItem>()

    // Receives the 2FA result and continues the pending add / edit / delete action
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val extras = result.data?.extras
            if (extras != null) {
                // The 2FA type decides which one of the three submit parameters carries the code.
                // "mobile" goes first, "totp" second and "webauthn" third. Any other type, or a
                // missing extras bundle, does nothing.
                val verifyType = extras.getString("result_2fa_type", "")
                val code = extras.getString("result_2fa_captcha", null)
                when (verifyType) {
                    "totp" -> submitWithVerification(null, code, null)
                    "mobile" -> submitWithVerification(code, null, null)
                    "webauthn" -> submitWithVerification(null, null, code)
                }
            }
        }
    }

    /**
     * Created as a property initializer so the pickers register while the activity is being
     * constructed. setUploadAfterPick(true) makes a picked image arrive through onUploaded as
     * remote file info.
     */
    private val fileChooser = FilePickerHelper.create(this@UpdateOrAddPayChannelActivity).apply {
        setUploadAfterPick(true)
        registerImagePicker()
        registerTakePhotoLauncher()
    }

    /**
     * Fills the mode fields that initViews relies on, so it must have run before initViews. A
     * missing extra leaves the field null, or false for isBuy.
     */
    override fun onIntentReceived(intent: Intent?) {
        intent?.let {
            // The cast targets a nullable type, so an absent extra yields null rather than
            // throwing.
            editingItem = it.getSerializableExtra(KEY_USER_PAY_CHANNEL_ITEM) as UserPayChannelItem?
            channelId = it.getStringExtra(KEY_CHANNEL_ID)
            isBuy = it.getBooleanExtra(KEY_IS_BUY, false)
        }
    }

    override fun initViews() {
        super.initViews()
        val binding = getBinding()
        // Required labels get a leading "*" highlighted in a volcano colour by setRequiredLabel.
        setRequiredLabel(binding.tvPayChannelLabel, getString(R.string.pay_channel))
        setRequiredLabel(binding.tvKycNameLabel, getString(R.string.kyc_name))
        // A null or empty KYC name shows the double-dash placeholder.
        binding.tvKycName.text = textOrPlaceholder(P2pUserInfoManager.kycName)

        // Editing any watched input puts its background back through clearFieldError, which
        // removes the error look that showFieldError set during validation.
        binding.tvPayChannel.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                clearFieldError(binding.tvPayChannel)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Tapping the alias label only shows an explanation dialog. It does not move focus to the
        // alias input.
        binding.tvAccountAliasLabel.setOnSafeClick { showAccountAliasTip() }

        binding.etRemark.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                clearFieldError(binding.etRemark)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etAccountAlias.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                clearFieldError(binding.etAccountAlias)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The clear icon on these inputs shows only while the field has focus.
        binding.etRemark.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.etRemark.setClearDrawableVisibility(hasFocus)
        }
        binding.etAccountAlias.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.etAccountAlias.setClearDrawableVisibility(hasFocus)
        }

        // Edit mode: the channel is fixed, so the picker is disabled and its arrow removed, and
        // the feedback link is hidden.
        if (editingItem != null) {
            val item = editingItem!!
            binding.tvTitle.text = getString(R.string.receivable_method)
            binding.tvFeedback.visibility = View.GONE
            binding.tvPayChannel.isEnabled = false
            binding.tvPayChannel.setCompoundDrawable(0)

            // Append config form fields that the saved channel does not have yet
            val config = P2pConfigUtil.findPayChannelById(item.channelId)
            // Example: the saved form has keys [a, b] and the config has [a, b, c]. servForms
            // becomes [a, b, c], with c taken from the config. A channel id missing from the
            // config leaves the saved fields unchanged.
            val servForms = item.form.toMutableList()
            val configForms = config?.form
            if (configForms != null) {
                for (configForm in configForms) {
                    if (servForms.none { it.key == configForm.key }) {
                        servForms.add(configForm)
                    }
                }
            }
            // Written back into item.form so that the rows bound here,
            // validateAndCollectForm(item.form) and submitEditChannel all index the same list.
            item.form = servForms
            // Edit mode restores the saved remark, user name and alias into the views.
            bindChannelInfo(item.name, item.isNeedName, item.form, item.remark, item.userName, item.alias)
            binding.btnDelete.setOnSafeClick { showDeleteConfirmDialog() }
            binding.btnSave.setOnSafeClick { onChannelEdited(item, this@UpdateOrAddPayChannelActivity) }

        } else {
            // emptyMode means no channel was passed in. The picker is then enabled with a down
            // arrow. showToastMode is the opposite case: the channel is pre-selected, the picker
            // is disabled and no arrow is shown.
            val emptyMode = channelId == null || channelId!!.isEmpty()
            val showToastMode = !emptyMode
            binding.tvTitle.text = if (isBuy) getString(R.string.payment_method) else getString(R.string.receivable_method)
            binding.tvPayChannel.isEnabled = emptyMode
            binding.tvPayChannel.setCompoundDrawable(
                if (showToastMode) 0 else R.drawable.ic_arrow_down_s14
            )
            binding.tvPayChannel.setCompoundDrawableTint(R.color.color_text_tertiary)
            binding.tvPayChannel.addTextChangedListener(object : android.text.TextWatcher {
                override fun afterTextChanged(s: android.text.Editable?) {
                    clearFieldError(binding.tvPayChannel)
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // The click handler is registered in every add-mode case, but a disabled view in
            // showToastMode may not deliver it.
            binding.tvPayChannel.setOnSafeClick { showChannelPicker() }

            // The KYC name stays hidden until bindChannelInfo binds a channel with isNeedName set.
            binding.tvKycNameLabel.visibility = View.GONE
            binding.tvKycName.visibility = View.GONE

            showFeedbackLink()
            binding.btnDelete.visibility = View.GONE

            // A pre-selected channel is bound at once from the config, with an empty remark and
            // alias. An id unknown to the config leaves the form empty.
            if (showToastMode) {
                val preSelectedConfig = P2pConfigUtil.findPayChannelById(channelId!!)
                if (preSelectedConfig != null) {
                    bindChannelInfo(
                        preSelectedConfig.name,
                        preSelectedConfig.isNeedName,
                        preSelectedConfig.form,
                        null,
                        P2pUserInfoManager.kycName,
                        null
                    )
                }
            }
            // In add mode, saving goes through onSubmitClicked, which looks the form up again from
            // the config using channelId.
            binding.btnSave.setOnSafeClick { onSubmitClicked(this@UpdateOrAddPayChannelActivity, binding) }
        }
    }

    /**
     * The back arrow finishes the activity without setting a result.
     */
    override fun setupListeners() {
        super.setupListeners()
        getBinding().ivBack.setOnClickListener { finish() }
    }

    /**
     * Makes the "feedback now" part of the hint tappable and opens the pay channel feedback
     * dialog.
     */
    private class FeedbackLinkSpan(context: Context) : ClickableSpan() {
        /**
         * The context is held weakly, so the span does not keep the activity alive. Once the
         * context is collected, a tap does nothing.
         */
        private val contextRef = WeakReference(context)

        /**
         * Casts to FragmentActivity to reach a fragment manager. The span is only created in this
         * activity, so the cast matches.
         */
        override fun onClick(widget: View) {
            val ctx: Context? = contextRef.get()
            if (ctx == null) return

            val dialog = PayChannelFeedbackDialog.newInstance()
            showRxDialogFragment(
                dialog,
                (ctx as FragmentActivity).supportFragmentManager
            )
        }

        /**
         * The link colour comes from the paint, and the underline is turned off.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    /**
     * Replaces the whole form for a channel. It sets the name, shows or hides the KYC name,
     * rebuilds one row per field in list order, and then overwrites remark and alias with the
     * given values. A null value clears them.
     */
    private fun bindChannelInfo(
        name: String?,
        isNeedName: Boolean,
        fields: List<P2pConfig.PayChannelItem.FormItem>,
        remark: String?,
        realName: String?,
        alias: String?
    ) {
        val binding = getBinding()
        binding.tvPayChannel.text = name

        // realName is shown only when the channel needs a name, with the placeholder for an empty
        // name.
        if (isNeedName) {
            binding.tvKycNameLabel.visibility = View.VISIBLE
            binding.tvKycName.visibility = View.VISIBLE
            binding.tvKycName.text = textOrPlaceholder(realName)
        } else {
            binding.tvKycNameLabel.visibility = View.GONE
            binding.tvKycName.visibility = View.GONE
        }

        // Old rows are removed first, so rebinding after a new picker choice never leaves rows
        // from the previous channel.
        binding.llFormContainer.removeAllViews()
        for (field in fields) {
            val formView = LayoutInflater.from(this).inflate(
                R.layout.layout_p2p_pay_channel_form_item, binding.llFormContainer, false
            )
            val etValue = formView.findViewById<ClearEditText>(R.id.et_form_value)
            val ivQrCode: P2pComplaintUploadFileView = formView.findViewById(R.id.upload_qr_code_view)
            // Each row holds both a text input and a QR upload view. The field type decides which
            // one is visible, and the other is hidden.
            if (field.filedType == "QR_CODE") {
                ivQrCode.visibility = View.VISIBLE
                etValue.visibility = View.GONE
                val fileUrl = field.fileUrl
                // A saved QR image is loaded into the upload view. The file is added only when the
                // bitmap loads (see loadImageInto).
                if (fileUrl != null) {
                    loadImageInto(
                        RemoteFileInfo(
                            "image", "", fileUrl, "", "", "", "", "", fileUrl
                        ),
                        ivQrCode
                    )
                }
                // Tapping add starts the picker for this row's upload view. Tapping an image opens
                // it full screen. Video taps are ignored.
                ivQrCode.setCallback(object : P2pComplaintUploadFileView.UploadFileCallback {
                    override fun onAddClicked() { pickFileForView(this@UpdateOrAddPayChannelActivity, ivQrCode) }
                    override fun onImageClicked(str: String) { ImageViewerDialogFragment.showByUrl(supportFragmentManager, str, 1.0f) }
                    override fun onVideoClicked(str: String) {}
                })
            } else {
                ivQrCode.visibility = View.GONE
                etValue.visibility = View.VISIBLE
                etValue.addTextChangedListener(object : android.text.TextWatcher {
                    override fun afterTextChanged(s: android.text.Editable?) {
                        clearFieldError(etValue)
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                etValue.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    etValue.setClearDrawableVisibility(hasFocus)
                }
                // setText runs after the watcher is attached. A prefilled value therefore also
                // fires clearFieldError, which only restyles the background.
                etValue.setText(field.value)
                // Matches the clear icon to the current focus, because the focus listener only
                // fires on later changes.
                etValue.setClearDrawableVisibility(etValue.hasFocus())
            }
            val tvFormName = formView.findViewById<TextView>(R.id.tv_form_name)
            val fieldName = field.fieldName
            // Only required fields get the starred label. Optional ones show the plain field name.
            if (field.required) {
                setRequiredLabel(tvFormName, fieldName)
            } else {
                tvFormName.text = fieldName
            }
            binding.llFormContainer.addView(formView)
        }

        // Runs on every bind, so choosing another channel in the picker clears any remark or alias
        // already typed.
        binding.etRemark.setText(remark)
        binding.etRemark.setClearDrawableVisibility(binding.etRemark.hasFocus())
        binding.etAccountAlias.setText(alias)
        binding.etAccountAlias.setClearDrawableVisibility(binding.etAccountAlias.hasFocus())
    }

    /**
     * Builds "*" followed by the suffix and colours only the first "*".
     */
    private fun setRequiredLabel(view: TextView, suffix: String?) {
        view.text = SpanBuilder(this@UpdateOrAddPayChannelActivity, "*$suffix")
            .highlightFirst("*")
            .setColorRes(R.color.color_volcano_600)
    }

    /**
     * Passes the current channelId to the dialog. On a choice it stores the new id and rebinds the
     * form from that item's config, using the KYC name and an empty remark and alias.
     */
    private fun showChannelPicker() {
        showRxDialogFragment(
            PayChannelChooseDialog.newInstance(channelId).setOnItemSelected { item, _ ->
                channelId = item.id
                bindChannelInfo(
                    item.name,
                    item.isNeedName,
                    item.form,
                    null,
                    P2pUserInfoManager.kycName,
                    null
                )
            },
            supportFragmentManager
        )
    }

    /**
     * Deleting needs this confirmation first. The positive button goes on to onDeleteConfirmed,
     * which starts 2FA.
     */
    private fun showDeleteConfirmDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this@UpdateOrAddPayChannelActivity)
            .setTitle(getString(R.string.delete_pay_channel))
            .setContentText(getString(R.string.sure_to_delete_this_pay_channel))
            .setPositiveButton(getString(R.string.determine)) { dialog, _ -> onDeleteConfirmed(dialog) }
            .show()
    }

    /**
     * Returns the double-dash placeholder for null or empty input and the value unchanged
     * otherwise.
     */
    private fun textOrPlaceholder(value: String?): String? {
        return if (value.isNullOrEmpty()) getString(R.string.double_dash_placeholder) else value
    }

    /**
     * Shared by every text watcher. It applies setTintedBackground to the view.
     */
    private fun clearFieldError(view: TextView) {
        view.setTintedBackground()
    }

    /**
     * Used on validation failure. It applies resetInputBackground to the offending input.
     */
    private fun showFieldError(view: TextView) {
        view.resetInputBackground()
    }

    /**
     * The activity and view are passed in because the callback object's own this is the callback,
     * not the activity.
     */
    private fun pickFileForView(activity: UpdateOrAddPayChannelActivity, view: P2pComplaintUploadFileView) {
        // The four flags are handed to the helper unchanged.
        fileChooser.chooseFile(true, true, false, false, callback = object : FilePickerHelper.UploadCallback {
            override
            fun onUploaded(p1: RemoteFileInfo) {
                activity.loadImageInto(p1, view)
            }

            // Progress shown during upload cannot be cancelled. onFailure and onFinish dismiss it.
            override fun onUploadStart() {
                activity.setProgressCancelable(false)
            }

            override fun onPicked(p1: LocalFileInfo) {
                FilePickerNotifier.notifyLocalFileSelected(this, p1)
            }

            // A failed upload shows the helper's message as a toast.
            override fun onFailure(p1: String) {
                ToastUtils.show(p1)
                activity.dismissProgress()
            }

            // The notifier receives the callback object itself, as it does in onPicked.
            override fun onFinish() {
                FilePickerNotifier.notifyFinished(this)
                activity.dismissProgress()
            }
        })
    }

    /**
     * Loads through the application context, so the request is not tied to this activity's
     * lifecycle. The file info reaches the upload view only in onResourceReady, so a failed load
     * adds nothing.
     */
    private fun loadImageInto(fileInfo: RemoteFileInfo, view: P2pComplaintUploadFileView) {
        GlideWith.with(applicationContext)
            .asBitmap()
            .load(fileInfo.url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val stream = ByteArrayOutputStream()
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    // addFile receives the original RemoteFileInfo, not the decoded bitmap.
                    view.addFile(fileInfo)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Returns true to mean the caller must stop, and false when formItems now holds the collected
     * values. Example: a required text field left blank gets the error style and stops the loop at
     * that row, returning true. An empty server list, or one whose size differs from the row
     * count, also returns true.
     */
    private fun validateAndCollectForm(serverForms: List<P2pConfig.PayChannelItem.FormItem>): Boolean {
        val binding = getBinding()
        // The size check protects the index-based getChildAt calls below, which assume one row per
        // field.
        if (serverForms.isEmpty() || serverForms.size != binding.llFormContainer.childCount) {
            return true
        }
        // Cleared only after the early checks pass, so a failed pre-check leaves the previous
        // contents untouched.
        formItems.clear()
        for (i in serverForms.indices) {
            val serverForm = serverForms[i]
            // Only required text fields are checked and collected. Optional text fields are
            // skipped by both branches.
            if (serverForm.required && serverForm.filedType != "QR_CODE") {
                val etValue = (binding.llFormContainer.getChildAt(i) as ViewGroup)
                    .findViewById<ClearEditText>(R.id.et_form_value)
                val value = etValue.text.toString()
                if (value.isEmpty()) {
                    showFieldError(etValue)
                    return true
                }
                formItems.add(EditPayChannelBody.FormItem(serverForm.key, value))
            } else if (serverForm.filedType == "QR_CODE") {
                // A QR row counts only if its upload view holds at least one image. Only the first
                // image is used. A QR field with no image is not treated as an error.
                val formView = binding.llFormContainer.getChildAt(i)
                val ivQrCode: P2pComplaintUploadFileView? = formView.findViewById(R.id.upload_qr_code_view)
                if (ivQrCode != null) {
                    val images = ivQrCode.getImages()
                    if (images != null) {
                        val first = images.firstOrNull()
                        if (first != null) {
                            val fileUrl = first.url
                            // The file key is read from the upload view's tag and may be null.
                            val fileKey = ivQrCode.tag as String?
                            val formItem = EditPayChannelBody.FormItem(serverForm.key, fileKey, fileUrl)
                            formItems.add(formItem)
                        }
                    }
                }
            }
        }
        // Reaching here means every required text field had a value.
        return false
    }

    /**
     * Edit flow: inactive channels cannot be edited, and the user is told to delete them instead.
     * Validation then runs against the merged item.form before 2FA starts.
     */
    private fun onChannelEdited(item: UserPayChannelItem, activity: UpdateOrAddPayChannelActivity) {
        if ("INACTIVE" == item.activeStatus) {
            ToastUtils2.showDefault(activity.getString(R.string.please_delete_inactive_pay_channel))
            return
        }
        if (activity.validateAndCollectForm(item.form)) {
            return
        }
        // actionType has to be set before verification starts, because the result callback decides
        // the request only from this field.
        activity.actionType = "edit"
        activity.startVerification("p2p_edit_user_pay_channel")
    }

    /**
     * Add flow: with no channel chosen, the picker gets the error style. A channelId that the
     * config does not know stops the flow silently.
     */
    private fun onSubmitClicked(activity: UpdateOrAddPayChannelActivity, binding: ActivityP2pUpdatePayChannelBinding) {
        if (activity.channelId.isNullOrEmpty()) {
            activity.showFieldError(binding.tvPayChannel)
            return
        }
        val channelItem = P2pConfigUtil.findPayChannelById(activity.channelId!!)
        val form = channelItem?.form ?: return
        // Verification starts only when validation returns false.
        if (!activity.validateAndCollectForm(form)) {
            activity.actionType = "add"
            activity.startVerification("p2p_add_user_pay_channel")
        }
    }

    private fun showAccountAliasTip() {
        CommonCenterDialog.SimpleDialogBuilder(this@UpdateOrAddPayChannelActivity)
            .setTitleRes(R.string.account_alias)
            .setContentRes(R.string.account_alias_tip)
            .show()
    }

    /**
     * The purpose string is sent to the 2FA screen, and its result comes back to resultLauncher.
     */
    private fun startVerification(purpose: String) {
        resultLauncher.launch(CommonNoEmailVerifyActivity.createTwoFaIntent(this@UpdateOrAddPayChannelActivity, purpose))
    }

    /**
     * The three codes are passed on unchanged. Only one of them is non-null, depending on the
     * verify type.
     */
    private fun submitWithVerification(captcha2FA: String?, captcha2FAv2: String?, webauthn: String?) {
        when (actionType) {
            "delete" -> submitDeleteChannel(captcha2FA, captcha2FAv2, webauthn, editingItem?.id)
            "edit" -> submitEditChannel(captcha2FA, captcha2FAv2, webauthn)
            "add" -> submitNewChannel(captcha2FA, captcha2FAv2, webauthn)
        }
    }

    /**
     * Deletes the channel by id. In practice this is editingItem's id, which is null outside edit
     * mode.
     */
    private fun submitDeleteChannel(
        captcha2FA: String?, captcha2FAv2: String?, webauthn: String?, channelId: String?
    ) {
        // Progress cannot be cancelled for the request, and onFinish dismisses it.
        setProgressCancelable(false)
        // subscribeWithLifecycle ties the request to this activity before the observer is
        // attached.
        HttpRequestUtils.getApiService()
            .deletePayChannel(captcha2FA, captcha2FAv2, webauthn, channelId)
            .subscribeWithLifecycle(this@UpdateOrAddPayChannelActivity)
            .subscribe(object : CommonObserver<HttpResult<Any?>>() {
                // Success is shown, and the activity finishes with RESULT_OK only when a result
                // object arrives.
                override fun onSuccess(result: HttpResult<Any?>?) {
                    if (result != null) {
                        ToastUtils2.showDefault(getString(R.string.delete_success))
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                // Failures show the server message and keep the screen open, so the user can try
                // again. Another attempt needs a fresh 2FA.
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }
                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    /**
     * Builds the "can't find a channel" hint. The prefix and the "feedback now" suffix are joined
     * into one string.
     */
    private fun showFeedbackLink() {
        val prefix = getString(R.string.not_have_you_want_pay_channel)
        val suffix = getString(R.string.feedback_now)
        // Both spans cover only the suffix, from prefix.length to the end. The colour and the
        // click handler therefore apply to the same characters.
        val linkText = SpannableString(prefix + suffix)
        linkText.setSpan(
            ForegroundColorSpan(getColor(R.color.color_primary)),
            prefix.length, linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        linkText.setSpan(
            FeedbackLinkSpan(this@UpdateOrAddPayChannelActivity),
            prefix.length, linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val tvFeedback = getBinding().tvFeedback
        tvFeedback.visibility = View.VISIBLE
        tvFeedback.text = linkText
        // LinkMovementMethod is what sends taps to the ClickableSpan. Without it the span would
        // not react.
        tvFeedback.movementMethod = LinkMovementMethod.getInstance()
        // The transparent highlight hides the default background flash on tap.
        tvFeedback.highlightColor = Color.TRANSPARENT
    }

    /**
     * Sends the fields gathered by the last validation, with the current remark and alias. A null
     * channelId is sent as an empty string.
     */
    private fun submitNewChannel(captcha2FA: String?, captcha2FAv2: String?, webauthn: String?) {
        setProgressCancelable(false)
        val remark = getBinding().etRemark.text.toString()
        val alias = getBinding().etAccountAlias.text.toString()
        // formItems holds only the required text fields and QR fields with images (see
        // validateAndCollectForm).
        val body = AddPayChannelBody(channelId.orEmpty(), formItems, remark, alias)

        // Success shows "save success" and finishes with RESULT_OK. Failure shows the server
        // message.
        HttpRequestUtils.getApiService()
            .addPayChannel(captcha2FA, captcha2FAv2, webauthn, body)
            .subscribeWithLifecycle(this@UpdateOrAddPayChannelActivity)
            .subscribe(object : CommonObserver<HttpResult<Any?>>() {
                override fun onSuccess(result: HttpResult<Any?>?) {
                    if (result != null) {
                        ToastUtils2.showDefault(getString(R.string.save_success))
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }
                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    /**
     * Edit flow: rebuilds the field values from the rows themselves instead of using formItems.
     * Row i is read for item.form[i]. A missing editingItem sends nothing.
     */
    private fun submitEditChannel(captcha2FA: String?, captcha2FAv2: String?, webauthn: String?) {
        val item = editingItem ?: return
        val editFormItems = mutableListOf<EditPayChannelBody.FormItem>()
        for (i in item.form.indices) {
            val form = item.form[i]
            // A QR field is included only when its upload view has a first image, with the key
            // taken from the view's tag. Otherwise it is left out of the body.
            val formItem: EditPayChannelBody.FormItem? = if (form.filedType == "QR_CODE") {
                val formView = getBinding().llFormContainer.getChildAt(i)
                val ivQrCode: P2pComplaintUploadFileView? = formView.findViewById(R.id.upload_qr_code_view)
                if (ivQrCode != null) {
                    val images = ivQrCode.getImages()
                    if (images != null) {
                        val first = images.firstOrNull()
                        if (first != null) {
                            EditPayChannelBody.FormItem(form.key, ivQrCode.tag as String?, first.url)
                        } else null
                    } else null
                } else null
            } else {
                // Every text field is sent, whether required or not, so an empty optional field is
                // sent as an empty string.
                val etValue = getBinding().llFormContainer.getChildAt(i)
                    .findViewById<ClearEditText>(R.id.et_form_value)
                EditPayChannelBody.FormItem(form.key, etValue.text.toString())
            }
            if (formItem != null) editFormItems.add(formItem)
        }

        val remark = getBinding().etRemark.text.toString()
        val alias = getBinding().etAccountAlias.text.toString()
        // The request is keyed by the saved item's id and carries the current remark and alias.
        val body = EditPayChannelBody(item.id, editFormItems, remark, alias)

        // Progress starts only after the body is built, just before the request. Success shows
        // "modify success" and finishes with RESULT_OK.
        setProgressCancelable(false)
        HttpRequestUtils.getApiService()
            .updatePayChannel(captcha2FA, captcha2FAv2, webauthn, body)
            .subscribeWithLifecycle(this@UpdateOrAddPayChannelActivity)
            .subscribe(object : CommonObserver<HttpResult<Any?>>() {
                override fun onSuccess(result: HttpResult<Any?>?) {
                    if (result != null) {
                        ToastUtils2.showDefault(getString(R.string.modify_success))
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }
                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    /**
     * Sets the delete action before 2FA launches, then closes the confirmation dialog.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface) {
        actionType = "delete"
        startVerification("p2p_delete_user_pay_channel")
        dialog.dismiss()
    }
}
