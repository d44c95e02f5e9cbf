/*
 * Keeps the user's agreement flags for four product types as Gson JSON under one storage key, with
 * an in-memory copy so only the first read parses it. saveAgreement and clearAgreement change
 * storage and cache together. setAgreed edits the object returned by loadAgreement, which is the
 * cached one, before writing it back, so cache and storage stay in step.
 */
package com.quarenia.trade.modules.useragreement

import com.quarenia.trade.model.useragreement.UserPageAgreement
import com.quarenia.trade.utils.KvStore
import com.google.gson.Gson

object UserAgreementStore {

    private var cachedAgreement: UserPageAgreement? = null

    @JvmStatic
    fun clearAgreement() {
        cachedAgreement = null
        KvStore.remove2("user_agreement")
    }

    private fun loadAgreement(): UserPageAgreement? {
        cachedAgreement?.let { return it }

        val agreementString = KvStore.getString2("user_agreement", "")
        // Nothing saved yields null and leaves the cache empty, so the next call reads storage
        // again.
        return if (agreementString.isNullOrEmpty()) {
            null
        } else {
            val gson = Gson()
            cachedAgreement = gson.fromJson(agreementString, UserPageAgreement::class.java)
            cachedAgreement
        }
    }

    @JvmStatic
    fun saveAgreement(agreement: UserPageAgreement?) {
        val gson = Gson()
        KvStore.putString2("user_agreement", gson.toJson(agreement))
        cachedAgreement = agreement
    }

    fun isAgreed(type: String): Boolean {
        val agreement = loadAgreement() ?: return false
        return when (type) {
            "staking" -> agreement.staking
            "pledge" -> agreement.pledge
            "fixed_investment" -> agreement.fixedInvestment
            "investment" -> agreement.investment
            else -> false
        }
    }

    fun setAgreed(type: String) {
        // With nothing stored the call writes nothing; an unknown type rewrites the unchanged
        // JSON.
        val agreement = loadAgreement() ?: return
        when (type) {
            "staking" -> agreement.staking = true
            "pledge" -> agreement.pledge = true
            "fixed_investment" -> agreement.fixedInvestment = true
            "investment" -> agreement.investment = true
        }

        val gson = Gson()
        KvStore.putString2("user_agreement", gson.toJson(agreement))
    }
}
