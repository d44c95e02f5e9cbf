package com.valnetia.mobilewidget.core.errors

/** The card can't receive payouts: the payout check for it said no (add card, sell flow). */
class CardUnavailableException : Exception("Card is not available for payouts")
