package com.quarenia.trade.modules.assets.wallet.pagecoin;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options shared by the asset list rows.
 */
public final class ImageOptions {

    /** Scales the coin icon to fill its view, cropping the overflow. */
    public static final RequestOptions CENTER_CROP = RequestOptions.centerCropTransform();

    private ImageOptions() {
    }
}
