/*
 * Describes one launch advertisement read by Gson: its image source, click-through URL, display
 * duration and frequency. It implements Serializable, so an instance can go through Java
 * serialization as a whole. The imgLocalSaveFinish flag has no @SerializedName and is normally
 * changed through its setter. Gson would fill it only from a key spelled exactly like the field.
 */
package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaunchAdvertisement implements Serializable {

    // 展示频率
    private String frequency;
    // 广告ID
    private String id;
    // 图片是否已保存到本地
    private boolean imgLocalSaveFinish;
    // 图片 URL
    @SerializedName("img_src")
    private String imgSrc;
    // 点击广告后跳转页面 URL
    @SerializedName("return_url")
    private String returnUrl;
    // 展示总时长
    @SerializedName("show_time")
    private int showTime;

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public boolean isImgLocalSaveFinish() {
        return imgLocalSaveFinish;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgLocalSaveFinish(boolean imgLocalSaveFinish) {
        this.imgLocalSaveFinish = imgLocalSaveFinish;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
