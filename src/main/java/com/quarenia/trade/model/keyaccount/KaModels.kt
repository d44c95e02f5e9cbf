package com.quarenia.trade.model.keyaccount

/**
 * Display name for a Manager KA: nickname, else email prefix, else "@account".
 */
val ManagerKaInfo.displayName: String
    get() = resolveKaDisplayName(nickname, emailPrefix, account)

/** Email local part (text before '@'); empty when there is no email. */
val ManagerKaInfo.emailPrefix: String
    get() = email.toEmailPrefix()

/** Email local part of the group's [KaDetailInfo.email]; empty when there is no email. */
val KaDetailInfo.emailPrefix: String
    get() = email.toEmailPrefix()

/** Same display fallback as [displayName], derived from [KaDetailInfo]. */
val KaDetailInfo.displayName: String
    get() = resolveKaDisplayName(nickname, emailPrefix, account)

/** Nickname, else email prefix, else "@account". */
fun resolveKaDisplayName(nickname: String, emailPrefix: String, account: String): String =
    nickname.ifEmpty { emailPrefix.ifEmpty { "@$account" } }

/** Email local part (text before '@'); empty when there is no email. */
fun String.toEmailPrefix(): String = substringBefore('@')
