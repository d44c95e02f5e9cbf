/*
 * Describes one popup message read by Gson: title, content and images, a start and end time,
 * display frequency, audience filter, position and sort order, what a click jumps to, and the
 * pages that trigger it. Each nested TriggerPagesBean names a page, an action on that page, a
 * parameter matching mode and the parameters to match. All fields are plain data filled from JSON
 * keys. A missing key leaves objects and lists null, numbers 0 and flags false.
 */
package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopupWindowMessageBean {

    @SerializedName("content")
    private String content;
    @SerializedName("content_style")
    private String contentStyle;
    /**
     * Defaults to 0 when "ended_at" is missing. This class sets no unit, so compare it only with
     * startedAt on the same scale.
     */
    @SerializedName("ended_at")
    private long endedAt;
    /**
     * 用户筛选方式
     */
    @SerializedName("filter_type")
    private String filterType;
    /**
     * 展示频率
     */
    @SerializedName("frequency")
    private String frequency;
    @SerializedName("id")
    private String id;
    @SerializedName("images")
    private List<String> images;
    /**
     * 跳转 id内容
     */
    @SerializedName("jump_id")
    private Object jumpId;
    /**
     * 跳转是否包含页面
     */
    @SerializedName("jump_page_enabled")
    private boolean jumpPageEnabled;
    /**
     * 跳转内容的点击类型
     */
    @SerializedName("jump_type")
    private String jumpType;
    /**
     * 跳转内容url
     */
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("platform")
    private String platform;
    /**
     * 弹窗位置
     */
    @SerializedName("pop_position")
    private String popPosition;
    /**
     * Stays 0 when "sort_id" is missing, so every such entry ties at 0.
     */
    @SerializedName("sort_id")
    private int sortId;
    @SerializedName("started_at")
    private long startedAt;
    @SerializedName("title")
    private String title;
    /**
     * Null, not an empty list, when "trigger_pages" is absent.
     */
    @SerializedName("trigger_pages")
    private List<TriggerPagesBean> triggerPages;

    public String getContent() {
        return content;
    }

    public String getContentStyle() {
        return contentStyle;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Returns the raw deserialized value. It may be a String, a Double, a Map or null.
     */
    public Object getJumpId() {
        return jumpId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPopPosition() {
        return popPosition;
    }

    public int getSortId() {
        return sortId;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public String getTitle() {
        return title;
    }

    public List<TriggerPagesBean> getTriggerPages() {
        return triggerPages;
    }

    /**
     * The getter uses the is-prefix, while the field and the "jump_page_enabled" key do not.
     */
    public boolean isJumpPageEnabled() {
        return jumpPageEnabled;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentStyle(String contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setJumpId(Object jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpPageEnabled(boolean jumpPageEnabled) {
        this.jumpPageEnabled = jumpPageEnabled;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPopPosition(String popPosition) {
        this.popPosition = popPosition;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getTriggerPages.
     */
    public void setTriggerPages(List<TriggerPagesBean> triggerPages) {
        this.triggerPages = triggerPages;
    }

    /**
     * One trigger rule. The allowed values of pageOp and paramType are not fixed here, and
     * triggerPageParams is null when its key is absent.
     */
    public static class TriggerPagesBean {
        /**
         * 页面动作
         */
        @SerializedName("page_op")
        private String pageOp;
        /**
         * 参数匹配方式
         */
        @SerializedName("param_type")
        private String paramType;
        /**
         * 触发页面
         */
        @SerializedName("trigger_page")
        private String triggerPage;
        /**
         * 页面触发参数
         */
        @SerializedName("trigger_page_params")
        private List<String> triggerPageParams;

        public String getPageOp() {
            return pageOp;
        }

        public String getParamType() {
            return paramType;
        }

        public String getTriggerPage() {
            return triggerPage;
        }

        public List<String> getTriggerPageParams() {
            return triggerPageParams;
        }

        public void setPageOp(String pageOp) {
            this.pageOp = pageOp;
        }

        public void setParamType(String paramType) {
            this.paramType = paramType;
        }

        public void setTriggerPage(String triggerPage) {
            this.triggerPage = triggerPage;
        }

        public void setTriggerPageParams(List<String> triggerPageParams) {
            this.triggerPageParams = triggerPageParams;
        }
    }
}
