/*
 * Turns a ProjectInfoItem into an ordered list of link entries for display, each with an icon
 * resource and a label. buildCoinRelatedLinkModelList adds the website and white paper first, then
 * the social links after sorting them by a fixed rank table, then one entry that holds every block
 * explorer. A single-link entry carries url, while the explorer entry carries a name-to-URL map
 * instead. Website, white paper and social entries with null or empty URLs are dropped.
 */
package com.quarenia.trade.model.coin.viewmodels;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarenia.trade.model.marketinfo.ProjectInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CoinRelatedLinkModel {
    /**
     * These names are stored in lower case, and incoming media names are matched against them
     * ignoring case.
     */
    private static final String MEDIA_TELEGRAM = "telegram";
    private static final String MEDIA_FACEBOOK = "facebook";
    private static final String MEDIA_TWITTER = "twitter";
    private static final String MEDIA_REDDIT = "reddit";
    private static final String MEDIA_MEDIUM = "medium";
    private static final String MEDIA_DISCORD = "discord";
    private static final String MEDIA_INSTAGRAM = "instagram";
    private static final String MEDIA_YOUTUBE = "youtube";

    // 社交媒体显示顺序映射表
    private static final Map<String, Integer> MEDIA_ORDER_MAP = new HashMap<>();

    static {
        // A lower rank shows first; youtube is ranked before instagram, which differs from the
        // order in which the constants are declared.
        MEDIA_ORDER_MAP.put(MEDIA_TELEGRAM, 1);
        MEDIA_ORDER_MAP.put(MEDIA_FACEBOOK, 2);
        MEDIA_ORDER_MAP.put(MEDIA_TWITTER, 3);
        MEDIA_ORDER_MAP.put(MEDIA_REDDIT, 4);
        MEDIA_ORDER_MAP.put(MEDIA_MEDIUM, 5);
        MEDIA_ORDER_MAP.put(MEDIA_DISCORD, 6);
        MEDIA_ORDER_MAP.put(MEDIA_YOUTUBE, 7);
        MEDIA_ORDER_MAP.put(MEDIA_INSTAGRAM, 8);
    }

    // 链接的logo
    public final int logoRes;
    // 链接的标题
    public final String label;
    // 链接的URL
    public final String url;
    // 区块链浏览器的名称和URL映射表
    public final Map<String, String> name2urlMap;

    // 单个链接或社交媒体
    private CoinRelatedLinkModel(int logoRes, @NonNull String label, @NonNull String url) {
        this.logoRes = logoRes;
        this.label = label;
        this.url = url;
        // Single-link entries leave the map null and the other constructor does the reverse, so
        // each instance has exactly one of url and name2urlMap set.
        this.name2urlMap = null;
    }

    // 多个链接，如区块链浏览器
    private CoinRelatedLinkModel(int logoRes, @NonNull String label, @NonNull Map<String, String> name2urlMap) {
        this.logoRes = logoRes;
        this.label = label;
        this.name2urlMap = name2urlMap;
        this.url = null;
    }

    /**
     * Picks an icon by matching the media name ignoring case, and appends an entry only if the URL
     * is non-empty. The label is the media string as received, not a localised text. getMedia()
     * must be non-null, since equalsIgnoreCase is called on it.
     */
    private static void addOneSocialLink(List<CoinRelatedLinkModel> list, ProjectInfoItem.SocialUrl socialUrl) {
        if (socialUrl.getMedia().equalsIgnoreCase(MEDIA_TELEGRAM)
                && !StringMaskUtils.isNullOrEmpty(socialUrl.getUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_telegram,
                    socialUrl.getMedia(), socialUrl.getUrl()));
        } else if (socialUrl.getMedia().equalsIgnoreCase(MEDIA_FACEBOOK)
                && !StringMaskUtils.isNullOrEmpty(socialUrl.getUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_facebook,
                    socialUrl.getMedia(), socialUrl.getUrl()));
        } else if (socialUrl.getMedia().equalsIgnoreCase(MEDIA_TWITTER)
                && !StringMaskUtils.isNullOrEmpty(socialUrl.getUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_twitter,
                    socialUrl.getMedia(), socialUrl.getUrl()));
        } else if (socialUrl.getMedia().equalsIgnoreCase(MEDIA_REDDIT)
                && !StringMaskUtils.isNullOrEmpty(socialUrl.getUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_reddit,
                    socialUrl.getMedia(), socialUrl.getUrl()));
        } else if (socialUrl.getMedia().equalsIgnoreCase(MEDIA_MEDIUM)
                && !StringMaskUtils.isNullOrEmpty(socialUrl.getUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_medium,
                    socialUrl.getMedia(), socialUrl.getUrl()));
        } else if (socialUrl.getMedia().equalsIgnoreCase(MEDIA_DISCORD)
                && !StringMaskUtils.isNullOrEmpty(socialUrl.getUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_discord,
                    socialUrl.getMedia(), socialUrl.getUrl()));
        } else if (socialUrl.getMedia().equalsIgnoreCase(MEDIA_INSTAGRAM)
                && !StringMaskUtils.isNullOrEmpty(socialUrl.getUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_instagram,
                    socialUrl.getMedia(), socialUrl.getUrl()));
        } else if (socialUrl.getMedia().equalsIgnoreCase(MEDIA_YOUTUBE)
                && !StringMaskUtils.isNullOrEmpty(socialUrl.getUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_youtobe,
                    socialUrl.getMedia(), socialUrl.getUrl()));
        } else {
            // This branch is reached for unknown media and also for known media with an empty URL;
            // in the second case this check skips it as well, so no entry is added. An unknown
            // name that has a URL gets the default icon.
            if (!StringMaskUtils.isNullOrEmpty(socialUrl.getUrl())) {
                list.add(new CoinRelatedLinkModel(R.drawable.ic_defalut_link,
                        socialUrl.getMedia(), socialUrl.getUrl()));
            }
        }
    }

    /**
     * Needs a non-null projectInfoItem; context only resolves the localised labels of the website,
     * white paper and explorer entries. Returns an empty list when nothing has a URL.
     */
    public static List<CoinRelatedLinkModel> buildCoinRelatedLinkModelList(Context context, ProjectInfoItem projectInfoItem) {
        List<CoinRelatedLinkModel> list = new ArrayList<>();

        // 官方网站
        if (!StringMaskUtils.isNullOrEmpty(projectInfoItem.getWebsiteUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_official_site,
                    context.getString(R.string.market_info_website_url), projectInfoItem.getWebsiteUrl()));
        }

        // 白皮书
        if (!StringMaskUtils.isNullOrEmpty(projectInfoItem.getWhitePaperUrl())) {
            list.add(new CoinRelatedLinkModel(R.drawable.ic_white_paper,
                    context.getString(R.string.market_info_white_pager_url), projectInfoItem.getWhitePaperUrl()));
        }

        // 社交媒体
        List<ProjectInfoItem.SocialUrl> socialUrlList = projectInfoItem.getSocialUrlList();
        if (socialUrlList != null) {
            // Sorts in place, so the list held by projectInfoItem is reordered too, and the social
            // entries are appended in that sorted order.
            sortSocialUrlList(socialUrlList);
            for (ProjectInfoItem.SocialUrl socialUrl : socialUrlList) {
                addOneSocialLink(list, socialUrl);
            }
        }

        // 区块链浏览器
        List<ProjectInfoItem.Explorer> explorerList = projectInfoItem.getExplorerList();
        // All explorers collapse into one entry. A repeated name keeps the last URL, and the
        // HashMap does not keep the input order of the names.
        if (explorerList != null && !explorerList.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            for (ProjectInfoItem.Explorer explorer : explorerList) {
                map.put(explorer.getName(), explorer.getUrl());
            }
            list.add(new CoinRelatedLinkModel(R.drawable.ic_block_browser,
                    context.getString(R.string.market_info_browser_url), map));
        }

        return list;
    }

    private static void sortSocialUrlList(List<ProjectInfoItem.SocialUrl> socialUrlList) {
        // Both known: telegram (1) against twitter (3) gives Integer.compare(1, 3) < 0, so
        // telegram sorts first. Unrecognised names sort after all known ones and compare as
        // equal to each other.
        Collections.sort(socialUrlList, (media1, media2) -> {
            // Names that are the same ignoring case, such as Twitter and twitter, compare as
            // equal.
            if (media1.getMedia().equalsIgnoreCase(media2.getMedia())) {
                return 0;
            } else {
                // Locale.ROOT keeps the lower-casing independent of the device locale, so names
                // match the lower-case keys of the rank map.
                String lowerCaseMedia1 = media1.getMedia().toLowerCase(Locale.ROOT);
                String lowerCaseMedia2 = media2.getMedia().toLowerCase(Locale.ROOT);
                if (MEDIA_ORDER_MAP.containsKey(lowerCaseMedia1) && MEDIA_ORDER_MAP.containsKey(lowerCaseMedia2)) {
                    return Integer.compare(MEDIA_ORDER_MAP.get(lowerCaseMedia1), MEDIA_ORDER_MAP.get(lowerCaseMedia2));
                }
                // When one name is known and the other is unknown, the known name goes first: -1
                // here and 1 below.
                if (MEDIA_ORDER_MAP.containsKey(lowerCaseMedia1)) {
                    return -1;
                }
                if (MEDIA_ORDER_MAP.containsKey(lowerCaseMedia2)) {
                    return 1;
                }
                // Collections.sort is stable, so equal entries, including all unknown names, keep
                // their original relative order.
                return 0;
            }
        });
    }
}
