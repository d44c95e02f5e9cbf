/*
 * Drives the screen where a user applies to become a copy-trading trader. It has two modes, chosen
 * by the "type" intent extra: an edit form, and a review notice shown after applying. The mode
 * string goes from readIntentType into the view model, and its pageType observer swaps between
 * llContent and layoutReview. The form collects a nickname, an email, an optional account name, an
 * avatar and one social platform account. validateAndSubmit checks the form, and submitApplication
 * posts it; on success it switches to the review layout and pushes changed profile values into
 * UserSession and EventBus. The avatar comes back through ImageUploadDialog's callback and the
 * platform through a lazily built SingleChoiceDialog; both are kept in the view model and drawn by
 * its observers.
 */
package com.quarenia.trade.modules.copytrading.trader

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCopyTradingTraderApplicationDetailBinding
import com.quarenia.trade.event.account.UpdateAccountNameEvent
import com.quarenia.trade.event.account.UpdateAvatarEvent
import com.quarenia.trade.event.account.UpdateUsernameEvent
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.model.copytrading.CopyTradingTraderApplicationBody
import com.quarenia.trade.modules.copytrading.CopyTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.utils.EmailUtils
import org.greenrobot.eventbus.EventBus
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.HttpCallback
import com.bumptech.glide.Glide
import com.quarenia.trade.modules.copytrading.trader.ImageUploadDialog
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.RequiredLabelUtils
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog
import com.quarenia.trade.utils.StringUtils
import com.quarenia.composeui.theme.TextStyleUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.modules.copytrading.trader.TraderApplicationViewModel
import com.quarenia.trade.base.server.ServerUrls
import butterknife.internal.Utils
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.extension.setOnClick

/**
 * Implements ImageUploadDialog.Callback so the avatar dialog opened from layoutAvatar can hand the
 * uploaded image's url and key back to this activity.
 */
class CopyTradingTraderApplicationDetailActivity : BaseViewBindingActivity<ActivityCopyTradingTraderApplicationDetailBinding>(),
    ImageUploadDialog.Callback {

    /**
     * Holds the page type, platform and avatar state as an activity-scoped view model, so these
     * values outlive configuration changes.
     */
    private val viewModel by viewModels<TraderApplicationViewModel>()
    /**
     * Null until the first showPlatformPicker call builds it, then reused for every later opening.
     */
    private var platformPicker: SingleChoiceDialog<String>? = null

    // Validates the account name input and returns whether a tip should be shown, with its text
    private val textChangedListener = EmptyWarnLayout.TextValidator { s ->
        checkAccountNameLength(s)
    }

    /**
     * When extras exist but lack "type", the page opens in edit mode. When there are no extras at
     * all, setPageType is not called here.
     */
    override fun readIntentType(intent: Intent) {
        intent.extras?.let { bundle ->
            viewModel.setPageType(bundle.getString("type", "extra_application_edit"))
        }
    }

    override fun initView() {
        super.initView()
        with(binding) {
            tvNicknameRequired.text = RequiredLabelUtils.build(
                getString(R.string.nickname),
                this@CopyTradingTraderApplicationDetailActivity
            )

            tvContactInfoSubtitle.text = RequiredLabelUtils.build(
                getString(R.string.contact_information),
                this@CopyTradingTraderApplicationDetailActivity
            )
            tvAccountNameTitle.text = RequiredLabelUtils.build(
                getString(R.string.account_name_setting_tip),
                this@CopyTradingTraderApplicationDetailActivity
            )
            tvSocialPlatformAccount.text = getString(R.string.social_platform_account)

            // The nickname is limited to 40 characters and prefilled from the saved nickname, so
            // an unchanged nickname is skipped by the session update after a successful submit.
            etNickname.editText.let { editText ->
                editText.filters = arrayOf(InputFilter.LengthFilter(40))
                ViewUtils.applyStyle(editText, 14, 14)
                editText.hint = getString(R.string.please_input_nickname_hint)
                editText.setText(UserSession.getSavedNickname())
            }

            // The validator runs on account name edits; checkAccountNameLength decides which tip,
            // if any, the layout shows.
            layoutAccountName.setTextChangedListener(textChangedListener)

            // The field starts disabled, and setAccountNameEnabled at the end of initView decides
            // its final state. The 20-character filter matches the limit checked in
            // checkAccountNameLength.
            etAccountName.let { editText ->
                editText.hint = UserSession.getAccountName()
                editText.isEnabled = false
                editText.filters = arrayOf(InputFilter.LengthFilter(20))
            }

            etEmail.editText.let { editText ->
                editText.hint = getString(R.string.please_input_email)
                ViewUtils.applyStyle(editText, 14, 14)
            }

            etSocialPlatformAccount.let { editText ->
                editText.hint = getString(R.string.please_enter_link_or_account)
                ViewUtils.applyStyle(editText, 14, 14)
            }

            TextStyleUtils.setClickAction(binding.tvTraderProtocolAgreementText) {
                CommonHybridActivity.jump(this@CopyTradingTraderApplicationDetailActivity, ServerUrls.TRADER_PROTOCOL_URL)
            }
            // Loads the session avatar at once. loadData then puts the same url into the view
            // model, whose observer loads it again and later shows any upload.
            Glide.load(binding.ivAvatar, UserSession.avatarUrl())

            // Traders get a locked account name prefilled from the session; other users may type
            // one.
            setAccountNameEnabled(!UserSession.isTrader())
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            // Only edit mode triggers refreshStatus; review mode just shows the notice.
            pageType.observe(this@CopyTradingTraderApplicationDetailActivity) {
                if (it == "extra_application_review") {
                    binding.layoutReview.visibility = View.VISIBLE
                    binding.llContent.visibility = View.GONE
                } else {
                    binding.layoutReview.visibility = View.GONE
                    binding.llContent.visibility = View.VISIBLE
                    viewModel.refreshStatus()
                }
            }

            // The icon view is made visible on the first platform value, so it stays hidden until
            // a platform is chosen.
            platform.observe(this@CopyTradingTraderApplicationDetailActivity) {
                binding.tvPlatform.let { textView ->
                    textView.text = it
                    textView.typeface = FontUtils.getTypeface()
                }
                binding.ivPlatform.let { imageView ->
                    imageView.isVisible = true
                    imageView.setImageResource(viewModel.getPlatformIcon(it))
                }
            }

            avatarUrl.observe(this@CopyTradingTraderApplicationDetailActivity) {
                Glide.load(binding.ivAvatar, it)
            }
        }

        binding.btnBackToHome.setOnClick {
            openMainAndFinish()
        }
        binding.btnSubmit.setOnClick {
            validateAndSubmit()
        }
        // Passes the current avatar url to the dialog; the upload result comes back through
        // onImageUploaded.
        binding.layoutAvatar.setOnClick {
            DialogUtil.show(
                ImageUploadDialog.factory.create(viewModel.avatarUrl.value, false),
                supportFragmentManager
            )
        }

        binding.tvPlatform.setOnClick {
            showPlatformPicker()
        }

        // Checking the box clears the agreement warning. Unchecking it does not bring the warning
        // back; only validateAndSubmit shows it.
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.tvNeedToAgree.visibility = View.GONE
            }
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.setAvatarUrl(UserSession.avatarUrl())
    }

    /**
     * Stores the url, which the avatarUrl observer displays at once, and keeps the key alongside
     * it in the view model.
     */
    override fun onImageUploaded(url: String, key: String) {
        viewModel.setAvatarUrl(url)
        viewModel.setAvatarKey(key)
    }

    /**
     * Used from the review state so the user lands on the copy-trading main screen rather than the
     * previous screen.
     */
    private fun openMainAndFinish() {
        startActivity(Intent(this, CopyTradingMainActivity::class.java))
        finish()
    }

    /**
     * Every field is checked even after one fails, so all warnings show together; for example, an
     * empty nickname and an empty email show both warnings and leave isValid false. The agreement
     * box is checked last. When it is unchecked, tvNeedToAgree appears and nothing is submitted,
     * however valid the fields are. When it is checked, submission happens only if isValid is
     * still true.
     */
    private fun validateAndSubmit() {
        var isValid = true
        if (getUsername().isEmpty()) {
            binding.etNickname.showWarning(getString(R.string.username_please_input))
            isValid = false
        } else {
            binding.etNickname.hideWarning()
        }

        if (getEmail().isEmpty()) {
            binding.etEmail.showWarning(getString(R.string.p2p_input_contact_info_tip))
            isValid = false
        } else if (EmailUtils.isValid(getEmail())) {
            binding.etEmail.hideWarning()
        } else {
            binding.etEmail.showWarning(getString(R.string.please_input_correct_email))
            isValid = false
        }

        // Any account name tip is cleared on submit; the account name never affects isValid.
        if (binding.layoutAccountName.isShowingWarning) {
            binding.layoutAccountName.hideWarning()
        }

        if (!binding.cbAgreement.isChecked) {
            binding.tvNeedToAgree.visibility = View.VISIBLE
        } else if (isValid) {
            submitApplication()
        }
    }

    /**
     * When enabled, the input becomes editable in the primary colour and the label uses normal
     * weight. When disabled, the input is refilled with the session account name and both views
     * are greyed in medium weight. A disabled field also makes submitApplication leave accountName
     * unset.
     */
    private fun setAccountNameEnabled(enable: Boolean) {
        if (enable) {
            binding.etAccountName.isEnabled = true
            binding.tvAccountName.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_quaternary
                )
            )
            TextStyleUtils.setWeight(binding.tvAccountName, FontWeight.NORMAL)
            binding.etAccountName.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_primary
                )
            )
            ViewUtils.applyStyle(binding.etAccountName, 14, 14)
        } else {
            binding.etAccountName.isEnabled = false
            binding.etAccountName.setText(UserSession.getAccountName())
            binding.tvAccountName.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_quaternary
                )
            )
            TextStyleUtils.setWeight(binding.tvAccountName, FontWeight.MEDIUM)
            binding.etAccountName.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_quaternary
                )
            )
            TextStyleUtils.setWeight(binding.etAccountName, FontWeight.MEDIUM)
        }
    }

    /**
     * Read by the picker's adapter at selection time, when platformPicker already holds the built
     * dialog.
     */
    fun getPlatformPicker(): SingleChoiceDialog<String>? {
        return platformPicker
    }

    /**
     * Returns (showTip, tipText) for EmptyWarnLayout. A disabled field gets no tip. Empty input
     * gets the support tip and a grey, normal-weight label. Non-empty input turns the label
     * primary and medium, and text over 20 characters is cut back. For example, 23 characters
     * become the first 20, and the max-characters tip names 20.
     */
    private fun checkAccountNameLength(s: Editable): Pair<Boolean, String?> {
        if (!binding.etAccountName.isEnabled) {
            return Pair(false, null)
        }

        val input = s.toString()
        if (input.isEmpty()) {
            binding.tvAccountName.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_quaternary
                )
            )
            TextStyleUtils.setWeight(binding.tvAccountName, FontWeight.NORMAL)

            return Pair(true, getString(R.string.account_name_setting_support))
        } else {
            binding.tvAccountName.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_primary
                )
            )
            TextStyleUtils.setWeight(binding.tvAccountName, FontWeight.MEDIUM)

            if (input.length > 20) {
                binding.etAccountName.setText(s.subSequence(0, 20))
                // The caret is moved to the end after setText so that typing continues after the
                // kept text.
                binding.etAccountName.setSelection(20)

                return Pair(true, getString(R.string.max_characters, "20"))
            }
        }

        return Pair(false, null)
    }

    /**
     * The dialog is built only once, so its items, adapter and initially selected platform come
     * from the first call; setSelected receives the platform value present at that moment.
     */
    private fun showPlatformPicker() {
        if (platformPicker == null) {
            platformPicker = SingleChoiceDialog.Builder<String>()
                .setItems(viewModel.getPlatforms())
                .setAdapter(object : SingleChoiceDialog.Adapter<String> {
                    override fun getView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup,
                        item: String,
                        selectedItem: String?
                    ): View {
                        // Reuses convertView when one is given and otherwise inflates the row
                        // layout; either way, every child is rebound below.
                        return if (convertView == null) {
                            LayoutInflater
                                .from(parent.context)
                                .inflate(R.layout.view_start_text_end_radio, parent, false)
                        } else {
                            convertView
                        }.also { view ->
                            val ivLabel = Utils.findChildViewById<ImageView>(view, R.id.iv_label)
                            val tvLabel = Utils.findChildViewById<TextView>(view, R.id.tv_label)
                            val rbSelect = Utils.findChildViewById<AppCompatRadioButton>(view, R.id.rb_select)
                            val content = Utils.findChildViewById<LinearLayout>(view, R.id.content)

                            ivLabel.setImageResource(viewModel.getPlatformIcon(item))
                            tvLabel.text = item
                            // The row matching selectedItem gets a checked radio and a tinted
                            // background. All other rows are reset, which recycled rows need.
                            if (item == selectedItem) {
                                rbSelect.isChecked = true
                                content.setBackgroundResource(R.color.color_bamboo_500_alpha_4)
                            } else {
                                rbSelect.isChecked = false
                                content.setBackgroundResource(R.color.color_bg_primary)
                            }
                            // Forwards radio taps to the row, so tapping either one selects the
                            // item the same way.
                            rbSelect.setOnClickListener {
                                view.performClick()
                            }
                        }
                    }

                    // The dialog is built with dismiss-on-select off, so it is closed here after
                    // the choice has reached the view model.
                    override fun onItemSelected(position: Int, item: String) {
                        viewModel.setPlatform(item)
                        getPlatformPicker()?.dismiss()
                    }
                }).setTitle(getString(R.string.select_social_platform))
                .setCancelable(true)
                .setSearchable(false)
                .setDismissOnSelect(false)
                .setSelected(viewModel.platform.value)
                .build(this)
        }

        platformPicker?.show()
    }

    /**
     * Nickname and email are always sent. The avatar is sent only if the view model has a
     * non-empty one, and the account name only if the field is editable and non-empty.
     */
    private fun submitApplication() {
        val body = CopyTradingTraderApplicationBody(
            getUsername(),
            getEmail()
        ).apply {
            if (StringUtils.isNotEmpty(viewModel.getAvatar())) {
                avatar = viewModel.getAvatar()
            }
            if (binding.etAccountName.isEnabled && binding.etAccountName.text.isNotEmpty()) {
                accountName = binding.etAccountName.text.toString()
            }

            // Only the field for the chosen platform receives the trimmed social account. With no
            // platform, or a name not listed here, no social account is sent.
            when (viewModel.platform.value) {
                "Twitter" -> twitter = getSocialAccount()
                "Telegram" -> telegram = getSocialAccount()
                "Discord" -> discord = getSocialAccount()
                "Reddit" -> reddit = getSocialAccount()
                "Facebook" -> facebook = getSocialAccount()
                "Medium" -> medium = getSocialAccount()
            }
        }

        // The loading indicator is hidden again in onFinish below.
        showLoading()
        ApiClient.request(this, ApiClient.getInstance().api.postCopyTraderApplication(body),
            object : HttpCallback<HttpResult<Void?>>() {
                // Switches to the review notice. Then nickname, account name and avatar are each
                // compared with the session; any that differs updates the stored user info and
                // posts its event. When getUserInfo returns null, the stored update is skipped but
                // the event is still posted.
                override fun onSuccess(result: HttpResult<Void?>?) {
                    binding.llContent.visibility = View.GONE
                    binding.layoutReview.visibility = View.VISIBLE

                    if (body.nickname != UserSession.getSavedNickname()) {
                        UserSession.getUserInfo()?.let {
                            it.name = body.nickname
                            UserSession.saveUserInfo(it)
                        }
                        EventBus.getDefault().post(UpdateUsernameEvent(body.nickname))
                    }

                    body.accountName?.let {
                        if (it.isNotEmpty() && it != UserSession.getAccountName()) {
                            UserSession.getUserInfo()?.let { userInfo ->
                                userInfo.accountName = it
                                UserSession.saveUserInfo(userInfo)
                            }
                            EventBus.getDefault().post(UpdateAccountNameEvent(it))
                        }
                    }

                    // Uses the view model's avatar url, so a newly uploaded image differs from the
                    // session url and is propagated, while the initial session url is not.
                    viewModel.avatarUrl.value?.let {
                        if (it.isNotEmpty() && it != UserSession.avatarUrl()) {
                            UserSession.getUserInfo()?.let { userInfo ->
                                userInfo.avatar = it
                                UserSession.saveUserInfo(userInfo)
                            }

                            EventBus.getDefault().post(UpdateAvatarEvent(it))
                        }
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.show(error.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    hideLoading()
                }
            })
    }

    /**
     * All three getters trim their text, so input of only whitespace counts as empty in
     * validateAndSubmit.
     */
    private fun getSocialAccount(): String {
        return binding.etSocialPlatformAccount.text.toString().trim()
    }

    private fun getEmail(): String {
        return binding.etEmail.editText.text.toString().trim()
    }

    private fun getUsername(): String {
        return binding.etNickname.editText.text.toString().trim()
    }

    /**
     * In review mode, or after a successful submit, the back icon goes to the main screen; in the
     * edit form it just closes this screen.
     */
    override fun onBackIconClick() {
        if (binding.layoutReview.isVisible) {
            openMainAndFinish()
        } else {
            finish()
        }
    }

    /**
     * Posts the close event before finishing, so any follower-home subscribers hear it as this
     * screen exits.
     */
    override fun onIvRightOneClick() {
        super.onIvRightOneClick()

        EventBus.getDefault().post(CopyTradingCloseFollowerHomeEvent())
        finish()
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_uniform_stroke_close_s24
    }

    override fun getMenuRes(): Int {
        return 0
    }

    companion object {
        /**
         * The "type" strings put here must match the ones read in readIntentType and compared in
         * the pageType observer.
         */
        fun startEdit(context: Context) {
            context.startActivity(Intent(
                context,
                CopyTradingTraderApplicationDetailActivity::class.java
            ).apply {
                putExtra("type", "extra_application_edit")
            })
        }

        fun startReview(context: Context) {
            context.startActivity(Intent(
                context,
                CopyTradingTraderApplicationDetailActivity::class.java
            ).apply {
                putExtra("type", "extra_application_review")
            })
        }
    }
}
