/*
 * Holds the detailed description of one coin project as bound from JSON by Gson. Each annotated
 * field is tied to the snake_case key in its @SerializedName, and the list fields and the
 * translations map are filled with the static nested classes at the end of the file. Apart from
 * isPerpetualOnly, which compares coinDisplayScene with a fixed token, every method reads or
 * writes exactly one field, so no field depends on another and no call order is needed. Amounts,
 * prices and circulation figures are kept as text, and boxed numbers stay null when their key is
 * absent. The class and every nested class implement Serializable, so an item can pass through
 * Java serialization together with its nested elements.
 */
package com.quarenia.trade.model.marketinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectInfoItem implements Serializable {

    /**
     * Known values of the raw status string. Nothing in this class compares status against them,
     * so any string from the payload is stored as it came.
     */
    public static final String STATUS_ONLINE_SOON = "online_soon";
    public static final String STATUS_ONLINE = "online";

    /**
     * Compared exactly and case-sensitively by isPerpetualOnly, so a lowercase "perpetual_only"
     * from the payload does not count as a match.
     */
    private static final String COIN_DISPLAY_SCENE_PERPETUAL_ONLY = "PERPETUAL_ONLY";

    @SerializedName("browser_url")
    private String browserUrl;
    @SerializedName("chain_type")
    private String chainType;
    /**
     * Kept as text, like the other amount and USD fields below. Nothing here parses or rounds it,
     * so "1000000" stays the string "1000000" and callers must parse it themselves.
     */
    @SerializedName("circulation")
    private String circulation;
    /**
     * Primitive boolean, so a missing circulation_notice key leaves it false; a missing key cannot
     * be told apart from an explicit false.
     */
    @SerializedName("circulation_notice")
    private boolean circulationNotice;
    @SerializedName("circulation_usd")
    private String circulationUsd;
    @SerializedName("coin_display_scene")
    private String coinDisplayScene;
    @SerializedName("contract_address")
    private String contractAddress;
    /**
     * The JSON key "explorers" differs from the field name. When the key is missing the list stays
     * null rather than empty, so callers must check for null before iterating.
     */
    @SerializedName("explorers")
    private List<Explorer> explorerList;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("introduction")
    private String introduction;
    /**
     * Stored beside introduction and introductionEn. No method here picks or merges between the
     * three texts.
     */
    @SerializedName("introduction_cn")
    private String introductionCn;
    @SerializedName("introduction_en")
    private String introductionEn;
    @SerializedName("issue_amount")
    private String issueAmount;
    @SerializedName("issue_price")
    private List<IssuePrice> issuePriceList;
    /**
     * A boxed Long, so it is null when issue_time is absent. onlineTime behaves the same way;
     * neither value is converted to a date here.
     */
    @SerializedName("issue_time")
    private Long issueTime;
    @SerializedName("issue_type")
    private String issueType;
    @SerializedName("logo")
    private String logo;
    @SerializedName("online_time")
    private Long onlineTime;
    @SerializedName("price_usd")
    private String priceUsd;
    @SerializedName("short_name")
    private String shortName;
    @SerializedName("social_url")
    private List<SocialUrl> socialUrlList;
    @SerializedName("src_url")
    private String srcUrl;
    @SerializedName("status")
    private String status;
    /**
     * Bound to the "is_st" key. Its accessors are named isSt() and setSt(boolean) rather than
     * following the field name.
     */
    @SerializedName("is_st")
    private boolean isSt;
    @SerializedName("tags")
    private List<Tag> tagList;
    @SerializedName("token_unlock_data")
    private List<TokenUnlock> tokenUnlockList;
    @SerializedName("token_usage_data")
    private List<TokenUsage> tokenUsageList;
    private HashMap<String, Translations> translations;
    @SerializedName("volume_usd")
    private String volumeUsd;
    /**
     * Held as a String here, while ProjectItem binds the same vote2_project_id key to an int.
     */
    @SerializedName("vote2_project_id")
    private String vote2ProjectId;
    /**
     * Boxed, so a missing key gives null; ProjectItem uses a primitive int for the same key, which
     * gives 0 instead.
     */
    @SerializedName("votes")
    private Integer votes;
    @SerializedName("website_url")
    private String websiteUrl;
    @SerializedName("white_paper_url")
    private String whitePaperUrl;

    /**
     * Boxed, so a missing circulation_rank key gives null rather than 0.
     */
    @SerializedName("circulation_rank")
    private Integer circulationRank;

    public String getBrowserUrl() {
        return browserUrl;
    }

    public String getChainType() {
        return chainType;
    }

    public String getCirculation() {
        return circulation;
    }

    public Integer getCirculationRank() {
        return circulationRank;
    }

    public String getCirculationUsd() {
        return circulationUsd;
    }

    public String getCoinDisplayScene() {
        return coinDisplayScene;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    /**
     * Returns the stored list instance itself, not a copy, so a caller's edits change this item.
     * The result is null if the key was absent.
     */
    public List<Explorer> getExplorerList() {
        return explorerList;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIntroductionCn() {
        return introductionCn;
    }

    public String getIntroductionEn() {
        return introductionEn;
    }

    public String getIssueAmount() {
        return issueAmount;
    }

    public List<IssuePrice> getIssuePriceList() {
        return issuePriceList;
    }

    public Long getIssueTime() {
        return issueTime;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getLogo() {
        return logo;
    }

    public Long getOnlineTime() {
        return onlineTime;
    }

    public String getPriceUsd() {
        return priceUsd;
    }

    public String getShortName() {
        return shortName;
    }

    public List<SocialUrl> getSocialUrlList() {
        return socialUrlList;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSt() {
        return isSt;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public List<TokenUnlock> getTokenUnlockList() {
        return tokenUnlockList;
    }

    public List<TokenUsage> getTokenUsageList() {
        return tokenUsageList;
    }

    /**
     * Declared with the concrete HashMap type, which matches the field. Like the list getters, it
     * returns the stored map without copying it.
     */
    public HashMap<String, Translations> getTranslations() {
        return translations;
    }

    public String getVolumeUsd() {
        return volumeUsd;
    }

    public String getVote2ProjectId() {
        return vote2ProjectId;
    }

    public Integer getVotes() {
        return votes;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getWhitePaperUrl() {
        return whitePaperUrl;
    }

    /**
     * Putting the constant first makes a null coinDisplayScene return false instead of throwing.
     * For example, "PERPETUAL_ONLY" gives true, while null or "SPOT" gives false.
     */
    public boolean isPerpetualOnly() {
        return COIN_DISPLAY_SCENE_PERPETUAL_ONLY.equals(coinDisplayScene);
    }

    public boolean isCirculationNotice() {
        return circulationNotice;
    }

    public void setBrowserUrl(String browserUrl) {
        this.browserUrl = browserUrl;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public void setCirculation(String circulation) {
        this.circulation = circulation;
    }

    public void setCirculationNotice(boolean circulationNotice) {
        this.circulationNotice = circulationNotice;
    }

    public void setCirculationRank(Integer circulationRank) {
        this.circulationRank = circulationRank;
    }

    public void setCirculationUsd(String circulationUsd) {
        this.circulationUsd = circulationUsd;
    }

    public void setCoinDisplayScene(String coinDisplayScene) {
        this.coinDisplayScene = coinDisplayScene;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public void setExplorerList(List<Explorer> explorerList) {
        this.explorerList = explorerList;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIntroductionCn(String introductionCn) {
        this.introductionCn = introductionCn;
    }

    public void setIntroductionEn(String introductionEn) {
        this.introductionEn = introductionEn;
    }

    public void setIssueAmount(String issueAmount) {
        this.issueAmount = issueAmount;
    }

    public void setIssuePriceList(List<IssuePrice> issuePriceList) {
        this.issuePriceList = issuePriceList;
    }

    public void setIssueTime(Long issueTime) {
        this.issueTime = issueTime;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOnlineTime(Long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPriceUsd(String priceUsd) {
        this.priceUsd = priceUsd;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSocialUrlList(List<SocialUrl> socialUrlList) {
        this.socialUrlList = socialUrlList;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    /**
     * The parameter st is written to the field isSt; because the two names differ, no this
     * qualifier is needed.
     */
    public void setSt(boolean st) {
        isSt = st;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public void setTokenUnlockList(List<TokenUnlock> tokenUnlockList) {
        this.tokenUnlockList = tokenUnlockList;
    }

    public void setTokenUsageList(List<TokenUsage> tokenUsageList) {
        this.tokenUsageList = tokenUsageList;
    }

    public void setTranslations(HashMap<String, Translations> translations) {
        this.translations = translations;
    }

    public void setVolumeUsd(String volumeUsd) {
        this.volumeUsd = volumeUsd;
    }

    public void setVote2ProjectId(String vote2ProjectId) {
        this.vote2ProjectId = vote2ProjectId;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public void setWhitePaperUrl(String whitePaperUrl) {
        this.whitePaperUrl = whitePaperUrl;
    }

    /**
     * One element of explorerList, pairing a name with a url. Both are plain strings that are not
     * validated.
     */
    public static class Explorer implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One entry of the issue_price list, giving a coin and its rate as text. For example, coin
     * "USDT" with rate "0.05" stays two strings, and no arithmetic is done here.
     */
    public static class IssuePrice implements Serializable {
        @SerializedName("coin")
        private String coin;
        @SerializedName("rate")
        private String rate;

        public String getCoin() {
            return coin;
        }

        public String getRate() {
            return rate;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Referenced in this file only as the element type of Translations.introduces. content and
     * title use their field names as JSON keys, while richContent maps rich_content; the plain and
     * rich texts are kept side by side and neither is chosen here.
     */
    public static class Introduce implements Serializable {
        private String content;
        @SerializedName("rich_content")
        private String richContent;
        private String title;

        public String getContent() {
            return content;
        }

        public String getRichContent() {
            return richContent;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRichContent(String richContent) {
            this.richContent = richContent;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Has no annotations, so its keys are the field names "media" and "url" under Gson's default
     * naming.
     */
    public static class SocialUrl implements Serializable {
        private String media;
        private String url;

        public String getMedia() {
            return media;
        }

        public String getUrl() {
            return url;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * id and rank are boxed and stay null when absent. Nothing here sorts tags by rank, and the
     * trans map is stored exactly as parsed.
     */
    public static class Tag implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("rank")
        private Integer rank;
        @SerializedName("trans")
        private Map<String, String> trans;

        public Integer getId() {
            return id;
        }

        public Integer getRank() {
            return rank;
        }

        public Map<String, String> getTrans() {
            return trans;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setRank(Integer rank) {
            this.rank = rank;
        }

        public void setTrans(Map<String, String> trans) {
            this.trans = trans;
        }
    }

    /**
     * One scheduled unlock. amount stays text and date stays a boxed Long, and neither is
     * converted or checked.
     */
    public static class TokenUnlock implements Serializable {
        private String amount;
        private Long date;
        private String type;

        public String getAmount() {
            return amount;
        }

        public Long getDate() {
            return date;
        }

        public String getType() {
            return type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDate(Long date) {
            this.date = date;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * percent is kept as text. Nothing in this class sums the entries or checks that they add up
     * to 100.
     */
    public static class TokenUsage implements Serializable {
        private String percent;
        private String type;

        public String getPercent() {
            return percent;
        }

        public String getType() {
            return type;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The value type of the translations map, holding a description plus a list of Introduce
     * sections.
     */
    public static class Translations implements Serializable {
        private String description;
        private List<Introduce> introduces;

        public String getDescription() {
            return description;
        }

        public List<Introduce> getIntroduces() {
            return introduces;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIntroduces(List<Introduce> introduces) {
            this.introduces = introduces;
        }
    }
}
