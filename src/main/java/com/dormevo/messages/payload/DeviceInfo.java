/*
 * Holds one snapshot of device facts (hardware, storage, screen, OS and SDK versions, network,
 * carrier, time zone, battery) as a serializable value object. The full constructor sets all 38
 * fields at once, and no method here changes them afterwards. The no-argument constructor leaves
 * every reference field null and charging false. Getters return the stored values as they are.
 * equals, hashCode and toString each walk the same fields in declaration order, so a field added
 * to the class must be added to all three and to the constructor, or equal objects may stop
 * hashing alike.
 */
package com.dormevo.messages.payload;

import com.dormevo.messages.kinds.AndroidScreenSizeKind;
import com.dormevo.messages.kinds.ConnectivityKind;
import com.dormevo.messages.kinds.DeviceKind;
import com.dormevo.messages.kinds.DeviceWallet;
import com.dormevo.messages.kinds.MarketKind;
import java.io.Serializable;
import java.util.TimeZone;

/**
 * What the SDK reports of the device.
 */
public class DeviceInfo implements Serializable {

    /**
     * Reference-typed fields may be null, since nothing here requires a value; equals, hashCode
     * and toString each handle null explicitly.
     */
    private String manufacturer;
    private String model;
    private String product;
    private String deviceBrand;
    private MarketKind ecosystem;
    /**
     * deviceKind and formFactor share the DeviceKind type but are stored and compared separately,
     * so the two may hold different constants.
     */
    private DeviceKind deviceKind;
    private DeviceKind formFactor;
    private DeviceWallet wallet;
    private String cpuName;
    /**
     * The unit suffixes differ: this value is named in KB, while the storage totals below are
     * named in MB. Nothing in the class converts or checks either.
     */
    private Integer totalRAMInKB;
    private Integer primaryStorageTotalInMB;
    private Integer primaryStorageFreeInMB;
    /**
     * The used-storage values carry no unit in their names and are stored as passed. The class
     * never derives them from total minus free, so all three storage numbers of each kind are
     * independent.
     */
    private Integer primaryStorageUsed;
    private Integer secondaryStorageTotalInMB;
    private Integer secondaryStorageFreeInMB;
    private Integer secondaryStorageUsed;
    private Integer screenHeightPixels;
    private Integer screenWidthPixels;
    /**
     * The screen diagonal and both DPI values are Double, so equals uses Double.equals. Two NaN
     * readings count as equal, and 0.0 differs from -0.0, unlike a == comparison.
     */
    private Double screenDiagonalInches;
    private Double xDpi;
    private Double yDpi;
    private Integer densityDpi;
    private String osVersion;
    /**
     * The cleaned version numbers sit beside the raw version strings. This class stores each pair
     * as given and never parses one from the other.
     */
    private Integer cleanedOsVersion;
    private String sdkVersion;
    private Integer cleanedSdkVersion;
    private ConnectivityKind connectivity;
    private String androidFingerprint;
    private String androidDevice;
    private String androidBoard;
    private String androidDisplay;
    private AndroidScreenSizeKind androidScreenSize;
    private String carrierName;
    private String mvnoName;
    /**
     * The time zone and the minute offset are kept side by side. No code here computes
     * utcOffsetMinutes from timeZone, so the two need not agree.
     */
    private TimeZone timeZone;
    private Integer utcOffsetMinutes;
    /**
     * Stored as given; no range is enforced on the battery level here.
     */
    private Integer batteryLevel;
    /**
     * The only primitive field, so it cannot be null and is false whenever the no-argument
     * constructor is used.
     */
    private boolean charging;

    /**
     * Leaves every reference field null and charging false. With no setters, an object built this
     * way keeps those defaults unless Java deserialization fills the fields.
     */
    public DeviceInfo() {
    }

    /**
     * Assigns each argument to its field with no null, range or consistency check. The 38
     * parameters are positional, and long runs share a type (four Strings at the start, two
     * DeviceKind values, a row of Integers for storage). Two swapped arguments of the same type
     * therefore compile and silently land in the wrong fields.
     */
    public DeviceInfo(String manufacturer, String model, String product, String deviceBrand, MarketKind ecosystem, DeviceKind deviceKind, DeviceKind formFactor, DeviceWallet wallet, String cpuName, Integer totalRAMInKB, Integer primaryStorageTotalInMB, Integer primaryStorageFreeInMB, Integer primaryStorageUsed, Integer secondaryStorageTotalInMB, Integer secondaryStorageFreeInMB, Integer secondaryStorageUsed, Integer screenHeightPixels, Integer screenWidthPixels, Double screenDiagonalInches, Double xDpi, Double yDpi, Integer densityDpi, String osVersion, Integer cleanedOsVersion, String sdkVersion, Integer cleanedSdkVersion, ConnectivityKind connectivity, String androidFingerprint, String androidDevice, String androidBoard, String androidDisplay, AndroidScreenSizeKind androidScreenSize, String carrierName, String mvnoName, TimeZone timeZone, Integer utcOffsetMinutes, Integer batteryLevel, boolean charging) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.deviceBrand = deviceBrand;
        this.ecosystem = ecosystem;
        this.deviceKind = deviceKind;
        this.formFactor = formFactor;
        this.wallet = wallet;
        this.cpuName = cpuName;
        this.totalRAMInKB = totalRAMInKB;
        this.primaryStorageTotalInMB = primaryStorageTotalInMB;
        this.primaryStorageFreeInMB = primaryStorageFreeInMB;
        this.primaryStorageUsed = primaryStorageUsed;
        this.secondaryStorageTotalInMB = secondaryStorageTotalInMB;
        this.secondaryStorageFreeInMB = secondaryStorageFreeInMB;
        this.secondaryStorageUsed = secondaryStorageUsed;
        this.screenHeightPixels = screenHeightPixels;
        this.screenWidthPixels = screenWidthPixels;
        this.screenDiagonalInches = screenDiagonalInches;
        this.xDpi = xDpi;
        this.yDpi = yDpi;
        this.densityDpi = densityDpi;
        this.osVersion = osVersion;
        this.cleanedOsVersion = cleanedOsVersion;
        this.sdkVersion = sdkVersion;
        this.cleanedSdkVersion = cleanedSdkVersion;
        this.connectivity = connectivity;
        this.androidFingerprint = androidFingerprint;
        this.androidDevice = androidDevice;
        this.androidBoard = androidBoard;
        this.androidDisplay = androidDisplay;
        this.androidScreenSize = androidScreenSize;
        this.carrierName = carrierName;
        this.mvnoName = mvnoName;
        this.timeZone = timeZone;
        this.utcOffsetMinutes = utcOffsetMinutes;
        this.batteryLevel = batteryLevel;
        this.charging = charging;
    }

    /**
     * Every getter returns the stored field itself, so an unset field comes back as null. A caller
     * unboxing one of the Integer or Double getters into a primitive gets a NullPointerException
     * in that case.
     */
    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public MarketKind getEcosystem() {
        return ecosystem;
    }

    public DeviceKind getDeviceKind() {
        return deviceKind;
    }

    public DeviceKind getFormFactor() {
        return formFactor;
    }

    public DeviceWallet getWallet() {
        return wallet;
    }

    public String getCpuName() {
        return cpuName;
    }

    public Integer getTotalRAMInKB() {
        return totalRAMInKB;
    }

    public Integer getPrimaryStorageTotalInMB() {
        return primaryStorageTotalInMB;
    }

    public Integer getPrimaryStorageFreeInMB() {
        return primaryStorageFreeInMB;
    }

    public Integer getPrimaryStorageUsed() {
        return primaryStorageUsed;
    }

    public Integer getSecondaryStorageTotalInMB() {
        return secondaryStorageTotalInMB;
    }

    public Integer getSecondaryStorageFreeInMB() {
        return secondaryStorageFreeInMB;
    }

    public Integer getSecondaryStorageUsed() {
        return secondaryStorageUsed;
    }

    public Integer getScreenHeightPixels() {
        return screenHeightPixels;
    }

    public Integer getScreenWidthPixels() {
        return screenWidthPixels;
    }

    public Double getScreenDiagonalInches() {
        return screenDiagonalInches;
    }

    /**
     * Under the JavaBeans naming rule, a getter named getXDpi yields the property name XDpi,
     * because two leading capitals are left as they are. Tools that map properties by that rule
     * will not see the field name xDpi.
     */
    public Double getXDpi() {
        return xDpi;
    }

    public Double getYDpi() {
        return yDpi;
    }

    public Integer getDensityDpi() {
        return densityDpi;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public Integer getCleanedOsVersion() {
        return cleanedOsVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public Integer getCleanedSdkVersion() {
        return cleanedSdkVersion;
    }

    public ConnectivityKind getConnectivity() {
        return connectivity;
    }

    public String getAndroidFingerprint() {
        return androidFingerprint;
    }

    public String getAndroidDevice() {
        return androidDevice;
    }

    public String getAndroidBoard() {
        return androidBoard;
    }

    public String getAndroidDisplay() {
        return androidDisplay;
    }

    public AndroidScreenSizeKind getAndroidScreenSize() {
        return androidScreenSize;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getMvnoName() {
        return mvnoName;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public Integer getUtcOffsetMinutes() {
        return utcOffsetMinutes;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    /**
     * Compares all 38 fields one by one. The getClass check, unlike instanceof, makes an instance
     * of any subclass unequal to a plain DeviceInfo even when the fields are identical.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceInfo that = (DeviceInfo) o;

        // Each line applies the same null-safe test: when this side is non-null, the field's
        // equals decides; when it is null, the other side must be null too. For example,
        // manufacturer null against "x" returns false, while null against null moves on to the
        // next field.
        if (manufacturer != null ? !manufacturer.equals(that.manufacturer) : that.manufacturer != null) return false;
        if (model != null ? !model.equals(that.model) : that.model != null) return false;
        if (product != null ? !product.equals(that.product) : that.product != null) return false;
        if (deviceBrand != null ? !deviceBrand.equals(that.deviceBrand) : that.deviceBrand != null) return false;
        if (ecosystem != null ? !ecosystem.equals(that.ecosystem) : that.ecosystem != null) return false;
        if (deviceKind != null ? !deviceKind.equals(that.deviceKind) : that.deviceKind != null) return false;
        if (formFactor != null ? !formFactor.equals(that.formFactor) : that.formFactor != null) return false;
        if (wallet != null ? !wallet.equals(that.wallet) : that.wallet != null) return false;
        if (cpuName != null ? !cpuName.equals(that.cpuName) : that.cpuName != null) return false;
        if (totalRAMInKB != null ? !totalRAMInKB.equals(that.totalRAMInKB) : that.totalRAMInKB != null) return false;
        if (primaryStorageTotalInMB != null ? !primaryStorageTotalInMB.equals(that.primaryStorageTotalInMB) : that.primaryStorageTotalInMB != null) return false;
        if (primaryStorageFreeInMB != null ? !primaryStorageFreeInMB.equals(that.primaryStorageFreeInMB) : that.primaryStorageFreeInMB != null) return false;
        if (primaryStorageUsed != null ? !primaryStorageUsed.equals(that.primaryStorageUsed) : that.primaryStorageUsed != null) return false;
        if (secondaryStorageTotalInMB != null ? !secondaryStorageTotalInMB.equals(that.secondaryStorageTotalInMB) : that.secondaryStorageTotalInMB != null) return false;
        if (secondaryStorageFreeInMB != null ? !secondaryStorageFreeInMB.equals(that.secondaryStorageFreeInMB) : that.secondaryStorageFreeInMB != null) return false;
        if (secondaryStorageUsed != null ? !secondaryStorageUsed.equals(that.secondaryStorageUsed) : that.secondaryStorageUsed != null) return false;
        if (screenHeightPixels != null ? !screenHeightPixels.equals(that.screenHeightPixels) : that.screenHeightPixels != null) return false;
        if (screenWidthPixels != null ? !screenWidthPixels.equals(that.screenWidthPixels) : that.screenWidthPixels != null) return false;
        if (screenDiagonalInches != null ? !screenDiagonalInches.equals(that.screenDiagonalInches) : that.screenDiagonalInches != null) return false;
        if (xDpi != null ? !xDpi.equals(that.xDpi) : that.xDpi != null) return false;
        if (yDpi != null ? !yDpi.equals(that.yDpi) : that.yDpi != null) return false;
        if (densityDpi != null ? !densityDpi.equals(that.densityDpi) : that.densityDpi != null) return false;
        if (osVersion != null ? !osVersion.equals(that.osVersion) : that.osVersion != null) return false;
        if (cleanedOsVersion != null ? !cleanedOsVersion.equals(that.cleanedOsVersion) : that.cleanedOsVersion != null) return false;
        if (sdkVersion != null ? !sdkVersion.equals(that.sdkVersion) : that.sdkVersion != null) return false;
        if (cleanedSdkVersion != null ? !cleanedSdkVersion.equals(that.cleanedSdkVersion) : that.cleanedSdkVersion != null) return false;
        if (connectivity != null ? !connectivity.equals(that.connectivity) : that.connectivity != null) return false;
        if (androidFingerprint != null ? !androidFingerprint.equals(that.androidFingerprint) : that.androidFingerprint != null) return false;
        if (androidDevice != null ? !androidDevice.equals(that.androidDevice) : that.androidDevice != null) return false;
        if (androidBoard != null ? !androidBoard.equals(that.androidBoard) : that.androidBoard != null) return false;
        if (androidDisplay != null ? !androidDisplay.equals(that.androidDisplay) : that.androidDisplay != null) return false;
        if (androidScreenSize != null ? !androidScreenSize.equals(that.androidScreenSize) : that.androidScreenSize != null) return false;
        if (carrierName != null ? !carrierName.equals(that.carrierName) : that.carrierName != null) return false;
        if (mvnoName != null ? !mvnoName.equals(that.mvnoName) : that.mvnoName != null) return false;
        // Time zones are matched through the time zone object's own equals method, so whether two
        // zones count as the same is decided by that class and not here.
        if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) return false;
        if (utcOffsetMinutes != null ? !utcOffsetMinutes.equals(that.utcOffsetMinutes) : that.utcOffsetMinutes != null) return false;
        if (batteryLevel != null ? !batteryLevel.equals(that.batteryLevel) : that.batteryLevel != null) return false;
        // charging is primitive, so it is compared with != directly and has no null case. It is
        // checked last, after every reference field.
        if (charging != that.charging) return false;
        return true;
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 scheme, so objects equal
     * under equals get the same hash. A null field contributes 0, and int overflow simply wraps.
     * Tracing the first two steps with manufacturer null and model "a": result starts at 0, then
     * becomes 31 * 0 + 97 = 97. Each later field multiplies the running value by 31 before adding
     * its own hash.
     */
    @Override
    public int hashCode() {
        int result = (manufacturer != null ? manufacturer.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (deviceBrand != null ? deviceBrand.hashCode() : 0);
        result = 31 * result + (ecosystem != null ? ecosystem.hashCode() : 0);
        result = 31 * result + (deviceKind != null ? deviceKind.hashCode() : 0);
        result = 31 * result + (formFactor != null ? formFactor.hashCode() : 0);
        result = 31 * result + (wallet != null ? wallet.hashCode() : 0);
        result = 31 * result + (cpuName != null ? cpuName.hashCode() : 0);
        result = 31 * result + (totalRAMInKB != null ? totalRAMInKB.hashCode() : 0);
        result = 31 * result + (primaryStorageTotalInMB != null ? primaryStorageTotalInMB.hashCode() : 0);
        result = 31 * result + (primaryStorageFreeInMB != null ? primaryStorageFreeInMB.hashCode() : 0);
        result = 31 * result + (primaryStorageUsed != null ? primaryStorageUsed.hashCode() : 0);
        result = 31 * result + (secondaryStorageTotalInMB != null ? secondaryStorageTotalInMB.hashCode() : 0);
        result = 31 * result + (secondaryStorageFreeInMB != null ? secondaryStorageFreeInMB.hashCode() : 0);
        result = 31 * result + (secondaryStorageUsed != null ? secondaryStorageUsed.hashCode() : 0);
        result = 31 * result + (screenHeightPixels != null ? screenHeightPixels.hashCode() : 0);
        result = 31 * result + (screenWidthPixels != null ? screenWidthPixels.hashCode() : 0);
        result = 31 * result + (screenDiagonalInches != null ? screenDiagonalInches.hashCode() : 0);
        result = 31 * result + (xDpi != null ? xDpi.hashCode() : 0);
        result = 31 * result + (yDpi != null ? yDpi.hashCode() : 0);
        result = 31 * result + (densityDpi != null ? densityDpi.hashCode() : 0);
        result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
        result = 31 * result + (cleanedOsVersion != null ? cleanedOsVersion.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (cleanedSdkVersion != null ? cleanedSdkVersion.hashCode() : 0);
        result = 31 * result + (connectivity != null ? connectivity.hashCode() : 0);
        result = 31 * result + (androidFingerprint != null ? androidFingerprint.hashCode() : 0);
        result = 31 * result + (androidDevice != null ? androidDevice.hashCode() : 0);
        result = 31 * result + (androidBoard != null ? androidBoard.hashCode() : 0);
        result = 31 * result + (androidDisplay != null ? androidDisplay.hashCode() : 0);
        result = 31 * result + (androidScreenSize != null ? androidScreenSize.hashCode() : 0);
        result = 31 * result + (carrierName != null ? carrierName.hashCode() : 0);
        result = 31 * result + (mvnoName != null ? mvnoName.hashCode() : 0);
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        result = 31 * result + (utcOffsetMinutes != null ? utcOffsetMinutes.hashCode() : 0);
        result = 31 * result + (batteryLevel != null ? batteryLevel.hashCode() : 0);
        // charging adds 1 when true and 0 when false, so two objects differing only in this flag
        // have hashes exactly 1 apart.
        result = 31 * result + (charging ? 1 : 0);
        return result;
    }

    /**
     * Builds one line listing every field as name=value in declaration order. Null fields print as
     * the word null, and enum or object fields print through their own toString, so the output
     * contains the fingerprint, carrier and time zone text as stored.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "manufacturer=" + manufacturer +
                ", model=" + model +
                ", product=" + product +
                ", deviceBrand=" + deviceBrand +
                ", ecosystem=" + ecosystem +
                ", deviceKind=" + deviceKind +
                ", formFactor=" + formFactor +
                ", wallet=" + wallet +
                ", cpuName=" + cpuName +
                ", totalRAMInKB=" + totalRAMInKB +
                ", primaryStorageTotalInMB=" + primaryStorageTotalInMB +
                ", primaryStorageFreeInMB=" + primaryStorageFreeInMB +
                ", primaryStorageUsed=" + primaryStorageUsed +
                ", secondaryStorageTotalInMB=" + secondaryStorageTotalInMB +
                ", secondaryStorageFreeInMB=" + secondaryStorageFreeInMB +
                ", secondaryStorageUsed=" + secondaryStorageUsed +
                ", screenHeightPixels=" + screenHeightPixels +
                ", screenWidthPixels=" + screenWidthPixels +
                ", screenDiagonalInches=" + screenDiagonalInches +
                ", xDpi=" + xDpi +
                ", yDpi=" + yDpi +
                ", densityDpi=" + densityDpi +
                ", osVersion=" + osVersion +
                ", cleanedOsVersion=" + cleanedOsVersion +
                ", sdkVersion=" + sdkVersion +
                ", cleanedSdkVersion=" + cleanedSdkVersion +
                ", connectivity=" + connectivity +
                ", androidFingerprint=" + androidFingerprint +
                ", androidDevice=" + androidDevice +
                ", androidBoard=" + androidBoard +
                ", androidDisplay=" + androidDisplay +
                ", androidScreenSize=" + androidScreenSize +
                ", carrierName=" + carrierName +
                ", mvnoName=" + mvnoName +
                ", timeZone=" + timeZone +
                ", utcOffsetMinutes=" + utcOffsetMinutes +
                ", batteryLevel=" + batteryLevel +
                ", charging=" + charging +
                '}';
    }
}
