/*
 * Each field is restored from the activity-scoped KycInfoViewModel when the view is built, and
 * every later edit is written back to it and followed by a completeness report to the host
 * activity's KycUploadListener, which enables or disables submit. Residence country, nationality
 * and ID type are LiveData in the view model: the picker dialogs set them, and observers here
 * redraw the text and recheck the form. The birth date comes back through onDateSelected from a
 * date sheet shown on the child fragment manager. onNext sends the request only once the form is
 * complete and the age check passes, and onRetry closes the activity.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentKycBasicInfoBinding
import com.quarenia.trade.model.account.kyc.IdType
import com.quarenia.trade.model.account.kyc.KycBasicInfoRequest
import com.quarenia.trade.modules.account.kyc.interfaces.KycCaptureCallback
import com.quarenia.trade.modules.account.kyc.interfaces.KycUploadListener
import com.quarenia.trade.modules.account.kyc.viewmodel.KycInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.calendar.DatePickerBottomSheet
import com.quarenia.uicommon.utils.toast.ToastUtils
import java.util.Calendar

/**
 * Step 0 of the KYC steps: name, gender, birth date, country of residence, nationality, ID type and
 * ID number. Every value goes to the shared KycInfoViewModel; next sends them to the server and
 * moves to the ID capture step.
 */
class KycBasicInfoFragment : BaseViewBindingFragment<FragmentKycBasicInfoBinding>(),
    KycCaptureCallback, DatePickerBottomSheet.OnDateSelectedListener {

    /**
     * activityViewModels scopes this to the activity, so the values outlive this fragment's view
     * and are shared with any fragment of the same activity that asks for the same view model
     * type.
     */
    private val viewModel: KycInfoViewModel by activityViewModels()
    /**
     * Stays null when the host activity is not a KycUploadListener, and then completeness reports
     * go nowhere.
     */
    private var listener: KycUploadListener? = null

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null instead of throwing for a host that doesn't
        // implement the interface.
        listener = context as? KycUploadListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        // Fields are filled before their listeners are attached below, so restoring them neither
        // writes back to the view model nor sends a completeness report.
        binding.etName.setText(viewModel.getName())
        binding.etIdentificationNumber.setText(viewModel.getIdentificationNumber())
        // A stored gender that matches neither constant, including null, leaves both buttons
        // unchecked.
        when (viewModel.getGender()) {
            GENDER_MALE -> binding.rbMale.isChecked = true
            GENDER_FEMALE -> binding.rbFemale.isChecked = true
        }
        showBirth(viewModel.getBirth())

        binding.etName.doAfterTextChanged {
            viewModel.setName(it?.toString().orEmpty().trim())
            updateSubmitEnabled()
        }
        binding.etIdentificationNumber.doAfterTextChanged {
            viewModel.setIdentificationNumber(it?.toString().orEmpty().trim())
            updateSubmitEnabled()
        }
        binding.rgGender.setOnCheckedChangeListener { _, checkedId ->
            viewModel.setGender(if (checkedId == binding.rbFemale.id) GENDER_FEMALE else GENDER_MALE)
            updateSubmitEnabled()
        }
        binding.llBirth.setOnClickListener { pickBirthDate() }
        binding.tvResidenceCountry.setOnClickListener {
            NationalitySelectDialogFragment.show(childFragmentManager, true)
        }
        binding.tvNationality.setOnClickListener {
            NationalitySelectDialogFragment.show(childFragmentManager, false)
        }
        binding.tvCertType.setOnClickListener { showSelectCertTypeDialog() }

        // Observing with viewLifecycleOwner ends these observers with the view, so a rebuilt view
        // gets one set and not a second.
        viewModel.getSelectedCountry().observe(viewLifecycleOwner) { country ->
            binding.tvResidenceCountry.text = country?.countryName.orEmpty()
            // An ID type the new country doesn't offer is dropped.
            val idType = viewModel.getSelectedIdType().value
            // The match is by the idType code, so a country whose list has the same code keeps the
            // current choice.
            if (country != null && idType != null && country.idTypes.none { it.idType == idType.idType }) {
                viewModel.getSelectedIdType().value = null
            }
            updateSubmitEnabled()
        }
        viewModel.getSelectedNationality().observe(viewLifecycleOwner) { nationality ->
            binding.tvNationality.text = nationality?.countryName.orEmpty()
            updateSubmitEnabled()
        }
        viewModel.getSelectedIdType().observe(viewLifecycleOwner) { idType ->
            binding.tvCertType.text = idType?.let { idTypeName(it) }.orEmpty()
            updateSubmitEnabled()
        }
        // Reports once for the restored values, because nothing has fired a change yet.
        updateSubmitEnabled()
    }

    private fun pickBirthDate() {
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so one is added to give a month from 1 to 12, and today's
        // date is passed as max.
        val max = DatePickerBottomSheet.DateInfo(
            now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)
        )
        // With no stored birth date, the sheet opens on the same day and month eighteen years
        // back; for example, a current year of 2040 gives 2022.
        val init = viewModel.getBirth() ?: DatePickerBottomSheet.DateInfo(max.year - 18, max.month, max.day)
        DatePickerBottomSheet.show(
            childFragmentManager,
            DatePickerBottomSheet.DatePickerInitInfo(init, max, null)
        )
    }

    override fun onDateSelected(tag: String?, dateInfo: DatePickerBottomSheet.DateInfo) {
        viewModel.setBirth(dateInfo)
        showBirth(dateInfo)
        updateSubmitEnabled()
    }

    private fun showBirth(birth: DatePickerBottomSheet.DateInfo?) {
        // onDateSelected can arrive when no view is bound; the date is still stored in the view
        // model and is shown by onViewCreated later.
        if (!hasBinding()) return
        binding.tvBirthYear.text = birth?.year?.toString().orEmpty()
        binding.tvBirthMonth.text = birth?.month?.toString().orEmpty()
        binding.tvBirthDay.text = birth?.day?.toString().orEmpty()
    }

    private fun showSelectCertTypeDialog() {
        val country = viewModel.getSelectedCountry().value ?: return
        // The names and the sorted list come from the same order, so the index the dialog returns
        // picks the matching IdType; no country, or a country with no ID types, opens nothing.
        val idTypes = country.idTypes.sorted()
        if (idTypes.isEmpty()) return
        val names = idTypes.map { idTypeName(it) }
        // The current choice is matched against the dialog items by display text.
        val selected = viewModel.getSelectedIdType().value?.let { idTypeName(it) }
        val dialog = SingleChoiceDialog(requireContext(), names, selected, "", false)
        dialog.setOnItemSelectedListener { index, _ ->
            viewModel.getSelectedIdType().value = idTypes[index]
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * ID card and passport get translated names; any other code is shown as it is.
     */
    private fun idTypeName(idType: IdType): String = when (idType.idType) {
        IdType.ID_CARD -> getString(R.string.id_card)
        IdType.PASSPORT -> getString(R.string.passport)
        else -> idType.idType
    }

    private fun isComplete(): Boolean {
        // Name and ID number are stored trimmed, so text of only spaces counts as missing;
        // nationality is not required.
        return viewModel.getName().isNotEmpty() &&
            viewModel.getIdentificationNumber().isNotEmpty() &&
            !viewModel.getGender().isNullOrEmpty() &&
            viewModel.getBirth() != null &&
            viewModel.getSelectedCountry().value != null &&
            viewModel.getSelectedIdType().value != null
    }

    private fun updateSubmitEnabled() {
        // Called after every change, so the submit state follows the form as it is edited.
        listener?.updateSubmitEnabled(isComplete())
    }

    override fun onNext() {
        // An incomplete form does nothing here, with no message.
        if (!isComplete()) return
        if (!viewModel.isAgeInRange()) {
            ToastUtils.showDefaultToast(getString(R.string.kyc_age_out_of_range))
            return
        }
        // isComplete has just confirmed that the ID type and country are set; nationality can
        // still be null and is sent as such.
        val body = KycBasicInfoRequest(
            viewModel.getName(),
            viewModel.getIdentificationNumber(),
            viewModel.getSelectedIdType().value!!.idType,
            viewModel.getSelectedCountry().value!!.countryCode,
            viewModel.getGender().orEmpty(),
            viewModel.getBirth().toString(),
            viewModel.getSelectedNationality().value?.countryCode,
        )
        showProgress()
        // subscribeUntilDestroyView ties the request to this fragment's view, and each callback
        // dismisses the progress itself.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().requestKycBasicInfo(body),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(responseError: ResponseError) {
                    dismissProgress()
                    ToastUtils.showDefaultToast(responseError.message)
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    dismissProgress()
                    // Setting step 1 in the shared view model is what moves the flow on to the ID
                    // capture step.
                    viewModel.setStep(1)
                }
            }
        )
    }

    override fun onRetry() {
        // A retry from this step closes the whole activity.
        requireActivity().finish()
    }

    companion object {
        private const val GENDER_MALE = "MALE"
        private const val GENDER_FEMALE = "FEMALE"
    }
}
