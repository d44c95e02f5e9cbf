/*
 * Builds and carries the device and app details sent in a report, serialized by Gson with
 * snake_case keys. buildDeviceInfo takes the device id from the caller and then fills each field
 * from a helper: channel, app name, version and build, brand, model, OS type and version, network
 * type, screen resolution, notification state and signing certificate hash. The remaining members
 * only read and write the fields.
 */
package com.quarenia.trade.model.report;

import android.app.Activity;
import android.content.Context;

import com.quarenia.trade.base.util.NetworkUtils;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppVersionUtils;
import com.quarenia.trade.utils.CertUtils;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.FastClickAdvice;
import com.quarenia.trade.utils.NotificationHelper;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("app_channel")
    private String appChannel;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("app_build")
    private String appBuild;

    private String brand;

    private String model;

    @SerializedName("os_type")
    private String osType;

    @SerializedName("os_version")
    private String osVersion;

    private String network;

    private String cert;

    /**
     * Primitive boolean, so it is always written and reads false if never set.
     */
    @SerializedName("disable_notifications")
    private boolean disableNotifications;

    private String resolution;

    /**
     * Sets only deviceId, and every other field stays null or false until a setter or
     * buildDeviceInfo fills it.
     */
    public DeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Requires a Context that is actually an Activity, because the resolution step casts it and
     * any other Context throws ClassCastException there. Steps run in order and any exception
     * other than the caught SecurityException escapes, so no partly built DeviceInfo is returned.
     */
    public static DeviceInfo buildDeviceInfo(Context context, String deviceId) {
        DeviceInfo deviceInfo = new DeviceInfo(deviceId);
        deviceInfo.setAppChannel(DeviceUtils.getChannelName());
        deviceInfo.setAppName(context.getString(R.string.app_name));
        deviceInfo.setAppVersion(AppVersionUtils.getVersionName(context));
        // The build field is a string here, taken as AppVersionUtils.getVersionCode returns it.
        deviceInfo.setAppBuild(AppVersionUtils.getVersionCode(context));

        deviceInfo.setBrand(FastClickAdvice.getBrand());
        deviceInfo.setModel(FastClickAdvice.getModel());
        deviceInfo.setOsType(FastClickAdvice.getOsType());
        deviceInfo.setOsVersion(FastClickAdvice.getOsVersion());

        // Reading the network type can throw SecurityException; it is caught and printed, network
        // stays null, and by Gson's default the null field is left out of the report.
        try {
            deviceInfo.setNetwork(NetworkUtils.getNetworkTypeName(NetworkUtils.getCurrentNetworkType(context)));
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // The only step that casts the context, so this is where a non-Activity Context makes the
        // whole call fail.
        deviceInfo.setResolution(FastClickAdvice.getResolution((Activity) context));
        // Stored as the negation, so true means the fallback channel is disabled; for example,
        // when isFallbackChannelEnabled returns false, the report sends disable_notifications as
        // true.
        deviceInfo.setDisableNotifications(!NotificationHelper.isFallbackChannelEnabled(context));
        deviceInfo.setCert(CertUtils.getSha1Signature(context));
        return deviceInfo;
    }

    public String getAppBuild() {
        return appBuild;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getCert() {
        return cert;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public String getNetwork() {
        return network;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public boolean isDisableNotifications() {
        return disableNotifications;
    }

    public void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDisableNotifications(boolean disableNotifications) {
        this.disableNotifications = disableNotifications;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
