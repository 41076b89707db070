/*
 * Assembles a DeviceInfo from hardware, screen, OS, network, time zone and battery details. The
 * fields can be set one by one through chained setters, or all loaded at once from an existing
 * DeviceInfo with copyFrom and then partly overridden. Setters only store their argument. The work
 * happens in build, which derives a form factor when none was given and turns the raw OS and SDK
 * version strings into integers through DeviceOsAndSdkVersionCleaner. Because build writes the
 * derived form factor back into the builder, call copyFrom and the setters before build.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.messages.cleaner.DeviceFormFactorCleaner;
import com.dormevo.messages.cleaner.DeviceOsAndSdkVersionCleaner;
import com.dormevo.messages.kinds.AndroidScreenSizeKind;
import com.dormevo.messages.kinds.ConnectivityKind;
import com.dormevo.messages.kinds.DeviceKind;
import com.dormevo.messages.kinds.DeviceWallet;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.payload.DeviceInfo;

import java.util.TimeZone;

public class DeviceInfoBuilder {

    /**
     * Identity strings as given by the caller; product is also one of the inputs for form factor
     * derivation in build.
     */
    private String manufacturer;
    private String model;
    private String product;
    private String deviceBrand;

    /**
     * Ecosystem is the one input shared by every cleaner call: it is required for form factor
     * derivation and is passed to each version cleaner.
     */
    private MarketKind ecosystem;
    private DeviceKind deviceKind;
    /**
     * Form factor uses the same DeviceKind type as deviceKind; when it is left null, build may
     * fill it in.
     */
    private DeviceKind formFactor;
    private DeviceWallet wallet;
    private String cpuName;

    /**
     * Units follow the names: RAM in kilobytes, storage totals and free space in megabytes, while
     * the used fields name no unit.
     */
    private Integer totalRAMInKB;
    private Integer primaryStorageTotalInMB;
    private Integer primaryStorageFreeInMB;
    private Integer primaryStorageUsed;
    private Integer secondaryStorageTotalInMB;
    private Integer secondaryStorageFreeInMB;
    private Integer secondaryStorageUsed;

    private Integer screenHeightPixels;
    private Integer screenWidthPixels;
    private Double screenDiagonalInches;
    /**
     * Horizontal and vertical dots per inch as Doubles. Both must be set for form factor
     * derivation; densityDpi takes no part in it.
     */
    private Double xDpi;
    private Double yDpi;
    private Integer densityDpi;

    /**
     * Raw version strings, passed on as given and also cleaned into integers in build.
     */
    private String osVersion;
    private String sdkVersion;
    private String androidFingerprint;
    private String androidDevice;
    private String androidBoard;
    private String androidDisplay;
    private AndroidScreenSizeKind androidScreenSize;

    private ConnectivityKind connectivity;
    private String carrierName;
    private String mvnoName;

    private TimeZone timeZone;
    /**
     * Stored separately from timeZone; build passes both through as given.
     */
    private Integer utcOffsetMinutes;

    private Integer batteryLevel;
    /**
     * A primitive, so an unset charging state reads as false.
     */
    private boolean charging;

    /**
     * Overwrites every field from the getters of the given DeviceInfo, so setters called before it
     * are lost and only setters called after it take effect. Only the raw OS and SDK version
     * strings are copied; build recomputes the cleaned integers from them. A copied non-null
     * formFactor makes build skip derivation. A null argument fails with a NullPointerException on
     * the first getter call.
     */
    public DeviceInfoBuilder copyFrom(DeviceInfo deviceInfo) {
        this.manufacturer = deviceInfo.getManufacturer();
        this.model = deviceInfo.getModel();
        this.product = deviceInfo.getProduct();
        this.deviceBrand = deviceInfo.getDeviceBrand();
        this.ecosystem = deviceInfo.getEcosystem();
        this.deviceKind = deviceInfo.getDeviceKind();
        this.formFactor = deviceInfo.getFormFactor();
        this.wallet = deviceInfo.getWallet();
        this.cpuName = deviceInfo.getCpuName();
        this.totalRAMInKB = deviceInfo.getTotalRAMInKB();
        this.primaryStorageTotalInMB = deviceInfo.getPrimaryStorageTotalInMB();
        this.primaryStorageFreeInMB = deviceInfo.getPrimaryStorageFreeInMB();
        this.primaryStorageUsed = deviceInfo.getPrimaryStorageUsed();
        this.secondaryStorageTotalInMB = deviceInfo.getSecondaryStorageTotalInMB();
        this.secondaryStorageFreeInMB = deviceInfo.getSecondaryStorageFreeInMB();
        this.secondaryStorageUsed = deviceInfo.getSecondaryStorageUsed();
        this.screenHeightPixels = deviceInfo.getScreenHeightPixels();
        this.screenWidthPixels = deviceInfo.getScreenWidthPixels();
        this.screenDiagonalInches = deviceInfo.getScreenDiagonalInches();
        this.xDpi = deviceInfo.getXDpi();
        this.yDpi = deviceInfo.getYDpi();
        this.densityDpi = deviceInfo.getDensityDpi();
        this.osVersion = deviceInfo.getOsVersion();
        this.sdkVersion = deviceInfo.getSdkVersion();
        this.androidFingerprint = deviceInfo.getAndroidFingerprint();
        this.androidDevice = deviceInfo.getAndroidDevice();
        this.androidBoard = deviceInfo.getAndroidBoard();
        this.androidDisplay = deviceInfo.getAndroidDisplay();
        this.androidScreenSize = deviceInfo.getAndroidScreenSize();
        this.connectivity = deviceInfo.getConnectivity();
        this.carrierName = deviceInfo.getCarrierName();
        this.mvnoName = deviceInfo.getMvnoName();
        this.timeZone = deviceInfo.getTimeZone();
        this.utcOffsetMinutes = deviceInfo.getUtcOffsetMinutes();
        this.batteryLevel = deviceInfo.getBatteryLevel();
        this.charging = deviceInfo.isCharging();
        return this;
    }

    public DeviceInfoBuilder setAndroidBoard(String androidBoard) {
        this.androidBoard = androidBoard;
        return this;
    }

    public DeviceInfoBuilder setAndroidDevice(String androidDevice) {
        this.androidDevice = androidDevice;
        return this;
    }

    public DeviceInfoBuilder setAndroidDisplay(String androidDisplay) {
        this.androidDisplay = androidDisplay;
        return this;
    }

    public DeviceInfoBuilder setAndroidFingerprint(String androidFingerprint) {
        this.androidFingerprint = androidFingerprint;
        return this;
    }

    public DeviceInfoBuilder setAndroidScreenSize(AndroidScreenSizeKind androidScreenSize) {
        this.androidScreenSize = androidScreenSize;
        return this;
    }

    public DeviceInfoBuilder setCarrierName(String carrierName) {
        this.carrierName = carrierName;
        return this;
    }

    public DeviceInfoBuilder setConnectivity(ConnectivityKind connectivity) {
        this.connectivity = connectivity;
        return this;
    }

    public DeviceInfoBuilder setCpuName(String cpuName) {
        this.cpuName = cpuName;
        return this;
    }

    public DeviceInfoBuilder setDensityDpi(Integer densityDpi) {
        this.densityDpi = densityDpi;
        return this;
    }

    public DeviceInfoBuilder setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
        return this;
    }

    public DeviceInfoBuilder setDeviceKind(DeviceKind deviceKind) {
        this.deviceKind = deviceKind;
        return this;
    }

    public DeviceInfoBuilder setEcosystem(MarketKind ecosystem) {
        this.ecosystem = ecosystem;
        return this;
    }

    public DeviceInfoBuilder setFormFactor(DeviceKind formFactor) {
        this.formFactor = formFactor;
        return this;
    }

    public DeviceInfoBuilder setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public DeviceInfoBuilder setModel(String model) {
        this.model = model;
        return this;
    }

    public DeviceInfoBuilder setMvnoName(String mvnoName) {
        this.mvnoName = mvnoName;
        return this;
    }

    public DeviceInfoBuilder setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public DeviceInfoBuilder setPrimaryStorageFreeInMB(Integer primaryStorageFreeInMB) {
        this.primaryStorageFreeInMB = primaryStorageFreeInMB;
        return this;
    }

    public DeviceInfoBuilder setPrimaryStorageTotalInMB(Integer primaryStorageTotalInMB) {
        this.primaryStorageTotalInMB = primaryStorageTotalInMB;
        return this;
    }

    public DeviceInfoBuilder setPrimaryStorageUsed(Integer primaryStorageUsed) {
        this.primaryStorageUsed = primaryStorageUsed;
        return this;
    }

    public DeviceInfoBuilder setProduct(String product) {
        this.product = product;
        return this;
    }

    public DeviceInfoBuilder setScreenDiagonalInches(Double screenDiagonalInches) {
        this.screenDiagonalInches = screenDiagonalInches;
        return this;
    }

    public DeviceInfoBuilder setScreenHeightPixels(Integer screenHeightPixels) {
        this.screenHeightPixels = screenHeightPixels;
        return this;
    }

    public DeviceInfoBuilder setScreenWidthPixels(Integer screenWidthPixels) {
        this.screenWidthPixels = screenWidthPixels;
        return this;
    }

    public DeviceInfoBuilder setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public DeviceInfoBuilder setSecondaryStorageFreeInMB(Integer secondaryStorageFreeInMB) {
        this.secondaryStorageFreeInMB = secondaryStorageFreeInMB;
        return this;
    }

    public DeviceInfoBuilder setSecondaryStorageTotalInMB(Integer secondaryStorageTotalInMB) {
        this.secondaryStorageTotalInMB = secondaryStorageTotalInMB;
        return this;
    }

    public DeviceInfoBuilder setSecondaryStorageUsed(Integer secondaryStorageUsed) {
        this.secondaryStorageUsed = secondaryStorageUsed;
        return this;
    }

    public DeviceInfoBuilder setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public DeviceInfoBuilder setTotalRAMInKB(Integer totalRAMInKB) {
        this.totalRAMInKB = totalRAMInKB;
        return this;
    }

    public DeviceInfoBuilder setUtcOffsetMinutes(Integer utcOffsetMinutes) {
        this.utcOffsetMinutes = utcOffsetMinutes;
        return this;
    }

    public DeviceInfoBuilder setWallet(DeviceWallet wallet) {
        this.wallet = wallet;
        return this;
    }

    public DeviceInfoBuilder setXDpi(Double xDpi) {
        this.xDpi = xDpi;
        return this;
    }

    public DeviceInfoBuilder setYDpi(Double yDpi) {
        this.yDpi = yDpi;
        return this;
    }

    public DeviceInfoBuilder setbatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
        return this;
    }

    public DeviceInfoBuilder setCharging(boolean charging) {
        this.charging = charging;
        return this;
    }

    /**
     * Derives missing values and creates the DeviceInfo; with no OS or SDK version set, the
     * matching cleaned value is 0.
     */
    public DeviceInfo build() {
        // Starting at 0 means a null raw version yields a cleaned version of 0 rather than null.
        Integer cleanedSdkVersion = 0;
        Integer cleanedOsVersion = 0;

        // Form factor is derived only when none was set and all six inputs it needs are present;
        // if any one is null, formFactor stays null. Example: with formFactor null but xDpi unset,
        // the cleaner is skipped and DeviceInfo gets a null form factor.
        if (this.formFactor == null
                && this.ecosystem != null
                && this.product != null
                && this.screenHeightPixels != null
                && this.screenWidthPixels != null
                && this.yDpi != null
                && this.xDpi != null) {
            // Note the argument order: height before width, and yDpi before xDpi. The result is
            // stored in the field, so a second build on the same builder reuses it and skips this
            // call, even if the screen setters were called in between.
            this.formFactor = DeviceFormFactorCleaner.getFormFactor(
                    this.ecosystem,
                    this.product,
                    this.screenHeightPixels,
                    this.screenWidthPixels,
                    this.yDpi,
                    this.xDpi);
        }
        // Only the version string is checked here; ecosystem is passed to the cleaner as it
        // stands, null or not.
        if (this.osVersion != null)
            cleanedOsVersion = DeviceOsAndSdkVersionCleaner.cleanOsVersion(this.ecosystem, this.osVersion);
        if (this.sdkVersion != null)
            cleanedSdkVersion = DeviceOsAndSdkVersionCleaner.cleanSDKVersion(this.ecosystem, this.sdkVersion);

        // Each raw version string goes in directly before its cleaned integer. Many neighbouring
        // arguments share a type, so any reordering must be checked against the DeviceInfo
        // constructor.
        return new DeviceInfo(manufacturer, model, product, deviceBrand, ecosystem, deviceKind, formFactor,
                wallet, cpuName, totalRAMInKB, primaryStorageTotalInMB, primaryStorageFreeInMB, primaryStorageUsed,
                secondaryStorageTotalInMB, secondaryStorageFreeInMB, secondaryStorageUsed, screenHeightPixels,
                screenWidthPixels, screenDiagonalInches, xDpi, yDpi, densityDpi, osVersion, cleanedOsVersion,
                sdkVersion, cleanedSdkVersion, connectivity, androidFingerprint, androidDevice,
                androidBoard, androidDisplay, androidScreenSize, carrierName, mvnoName, timeZone,
                utcOffsetMinutes, batteryLevel, charging);
    }
}
