package com.valnetia.mobilewidget.ui.payments.challenge;

/**
 * Input of {@link PaymentChallengeContract}: either a {@link BasicChallenge} or a
 * {@link WorldpayChallenge}.
 */
public abstract class PaymentChallengeInput {}
