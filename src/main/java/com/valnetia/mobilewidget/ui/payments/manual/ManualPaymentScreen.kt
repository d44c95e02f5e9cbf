/*
 * Finds the manual-payment screen's views when it is built: the texts by id, and the buttons and
 * the two row containers by view tag. The details container's first child holds the SEPA rows and
 * its second the SWIFT rows; each child of a container becomes one row, in layout order. The
 * notices container's children become the copied notices, one per child. The two setters fill the
 * rows, and they read each other so the amount row ends the same whichever is set last.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.databinding.CopiedNotificationBinding
import com.valnetia.mobilewidget.databinding.CopiedNotificationBindingImpl
import com.valnetia.mobilewidget.databinding.LabelTextBindingImpl
import com.valnetia.mobilewidget.databinding.ProgressStateBinding
import com.valnetia.mobilewidget.model.response.BankDetails
import com.valnetia.mobilewidget.model.response.Payment
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton

/**
 * The views of the manual (bank transfer) payment screen, found in fragment_valnetia_manual_payment:
 * the texts, the two buttons, the transfer-details rows (SEPA and SWIFT) and the copied notices
 * the rows show. Setting bankDetails writes the values into the rows.
 */
class ManualPaymentScreen private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    /**
     * Looked up once at construction, so each id must be present in the inflated layout.
     */
    val titleText: TextView = rootView.findViewById(R.id.title)
    val descriptionText: TextView = rootView.findViewById(R.id.subtitle)
    val detailsTitleText: TextView = rootView.findViewById(R.id.details_title)
    val exactDetailsText: TextView = rootView.findViewById(R.id.warning)

    internal val paymentMadeButton: ValnetiaLoadingButton = rootView.findViewWithTag("binding_3")
    internal val cancelButton: ValnetiaLoadingButton = rootView.findViewWithTag("binding_4")

    private val details: ViewGroup = rootView.findViewWithTag("binding_2")
    private val notices: ViewGroup = rootView.findViewWithTag("binding_1")

    /** The SEPA transfer rows. */
    val makePaymentDetails = TransferDetails(rowsOf(details.getChildAt(0) as ViewGroup))

    /** The SWIFT transfer rows. */
    val swiftDetails = SwiftDetails(rowsOf(details.getChildAt(1) as ViewGroup))

    /**
     * The ten named notices below take indexes 0 to 9, so fewer than ten children makes
     * construction throw IndexOutOfBoundsException.
     */
    private val copied: List<CopiedNotificationBinding> =
        (0 until notices.childCount).map { CopiedNotificationBindingImpl(null, notices.getChildAt(it)) }

    val ibanCopyRow = copied[0]
    val beneficiaryCopyRow = copied[1]
    val referenceCopyRow = copied[2]
    val addressCopyRow = copied[3]
    val amountCopyRow = copied[4]
    val accountNumberCopyRow = copied[5]
    val bicCopyRow = copied[6]
    val nameCopyRow = copied[7]
    val swiftReferenceCopyRow = copied[8]
    val bankAddressCopyRow = copied[9]

    var lifecycleOwner: LifecycleOwner? = null

    var manualPaymentViewModel: ManualPaymentViewModel? = null

    /** The payment of the transaction; its amount fills the amount row when the bank gives none. */
    var manualPaymentData: Payment? = null
        set(value) {
            field = value
            // The bank's deposit amount wins over the payment amount, so this only fills the row
            // while no deposit amount is known; an amount of 100 in EUR shows "100 EUR".
            if (bankDetails?.depositAmount == null && value != null) {
                makePaymentDetails.secondItem.titleText.text = "${value.amount.amount} ${value.amount.currency}"
            }
        }

    /** The account to transfer to; each row shows its value. */
    var bankDetails: BankDetails? = null
        set(value) {
            field = value
            // A null value leaves every row showing its previous text.
            value ?: return
            with(makePaymentDetails) {
                firstItem.titleText.text = value.beneficiaryAddress.orEmpty()
                // The payment amount goes in first and the bank's deposit amount then overwrites
                // it, matching the rule in manualPaymentData's setter.
                manualPaymentData?.let { secondItem.titleText.text = "${it.amount.amount} ${it.amount.currency}" }
                value.depositAmount?.let { secondItem.titleText.text = it }
                thirdItem.titleText.text = value.receiver.orEmpty()
                fourthItem.titleText.text = value.iban.orEmpty()
                fifthItem.titleText.text = value.comment.orEmpty()
            }
            with(swiftDetails) {
                accountNumberItem.titleText.text = value.beneficiaryAccountNumber.orEmpty()
                bicItem.titleText.text = value.beneficiaryBankBic.orEmpty()
                beneficiaryNameItem.titleText.text = value.beneficiaryName.orEmpty()
                // The same comment fills both the SEPA fifth row and the SWIFT reference row.
                referenceItem.titleText.text = value.comment.orEmpty()
                bankNameItem.titleText.text = value.beneficiaryBankName.orEmpty()
                bankAddressItem.titleText.text = value.beneficiaryBankAddress.orEmpty()
            }
        }

    /**
     * Rows by position, as the bankDetails setter fills them: beneficiary address, amount,
     * receiver, IBAN, comment; the container needs at least five rows.
     */
    class TransferDetails(rows: List<ProgressStateBinding>) {
        val firstItem = rows[0]
        val secondItem = rows[1]
        val thirdItem = rows[2]
        val fourthItem = rows[3]
        val fifthItem = rows[4]
    }

    /**
     * Six rows in this order: account number, BIC, beneficiary name, reference, bank name, bank
     * address.
     */
    class SwiftDetails(rows: List<ProgressStateBinding>) {
        val accountNumberItem = rows[0]
        val bicItem = rows[1]
        val beneficiaryNameItem = rows[2]
        val referenceItem = rows[3]
        val bankNameItem = rows[4]
        val bankAddressItem = rows[5]
    }

    companion object {
        /**
         * The view is not attached to the container; the caller adds the root itself.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): ManualPaymentScreen =
            ManualPaymentScreen(inflater.inflate(R.layout.fragment_valnetia_manual_payment, container, false))

        /**
         * Wraps each child of the group as a label-text row, so the group's child order sets the
         * row indexes the details classes use.
         */
        private fun rowsOf(group: ViewGroup): List<ProgressStateBinding> =
            (0 until group.childCount).map { LabelTextBindingImpl(null, group.getChildAt(it)) }
    }
}
