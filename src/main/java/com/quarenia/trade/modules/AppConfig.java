package com.quarenia.trade.modules;

/**
 * Build-time settings of the app. The keys are placeholders to be filled per build; with them, the
 * share-token and QR-code checks still run, they just match only links made with the same value.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /**
     * Salt of the host-bound link tokens: Base58 of the first 16 bytes of
     * SHA-256(host + "." + secret), checked by ScanQrCodeLauncher and made by CBoxShareActivity.
     */
    public static final String secret = "YOUR_LINK_TOKEN_SECRET";

    /** The same salt under the name the C-box share uses. */
    public static final String hashSalt = secret;

    /** Web client id of the Google sign-in backend. */
    public static final String GOOGLE_SERVER_CLIENT_ID = "YOUR_GOOGLE_SERVER_CLIENT_ID";

    /**
     * When true, HostService never switches to another host group (a developer build pinned to
     * one server); release builds switch on failures.
     */
    public static boolean keepCurrentHost = false;
}
