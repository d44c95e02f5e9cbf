/*
 * Holds one QR code string read from the JSON key qrcode, empty by default.
 */
package com.quarenia.trade.model.payment.bean

import com.google.gson.annotations.SerializedName

class PaymentReceiveQrCodeData {

    @SerializedName("qrcode")
    var qrcode = ""

}
