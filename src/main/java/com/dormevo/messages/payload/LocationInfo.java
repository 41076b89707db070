/*
 * Records one location fix: coordinates, a timestamp, the provider and accuracy, plus address
 * parts. The ten fields are assigned in the constructor and read through getters. equals, hashCode
 * and toString cover all ten, so fixes can be compared or printed by value.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;
import java.util.Date;

public class LocationInfo implements Serializable {

    private double latitude;
    private double longitude;
    private String postalcode;
    private Date time;
    
    private String provider;
    private float accuracy;
    private String addressLine;
    private String locality;
    private String adminArea;
    private String countryCode;

    /**
     * Leaves the coordinates and accuracy at 0 and the other fields null.
     */
    @SuppressWarnings("unused")
    public LocationInfo() {
    }

    /**
     * The postalCode argument goes into the field spelled postalcode, which getPostalcode returns.
     * The Date is kept as the very object the caller passed, so changing it afterwards changes
     * this fix's equality and hash.
     */
    public LocationInfo(double latitude, double longitude, String postalCode, Date time, String provider, float accuracy, String addressLine, String locality, String adminArea, String countryCode)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.postalcode = postalCode;
        this.time = time;
        this.provider = provider;
        this.accuracy = accuracy;
        this.addressLine = addressLine;
        this.locality = locality;
        this.adminArea = adminArea;
        this.countryCode = countryCode;
        
    }
 
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class match, so an instance of a subclass can compare
        // equal to a LocationInfo. A null argument fails this test and returns false.
        if (!(o instanceof LocationInfo)) return false;

        LocationInfo that = (LocationInfo) o;

        // Double.compare is used instead of == so that NaN matches NaN and 0.0 differs from -0.0,
        // in step with the bit patterns hashCode hashes.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        
        if (Double.compare(that.longitude, longitude) != 0) return false;
        
        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        
        if (postalcode != null ? !postalcode.equals(that.postalcode) : that.postalcode != null) return false;
        
        if (provider != null ? !provider.equals(that.provider) : that.provider != null) return false;
        
        // Float.compare gives accuracy the same NaN and signed-zero rules that
        // Float.floatToIntBits gives it in hashCode.
        if (Float.compare(that.accuracy, accuracy) != 0) return false;

        if (addressLine != null ? !addressLine.equals(that.addressLine) : that.addressLine != null) return false;

        if (locality != null ? !locality.equals(that.locality) : that.locality != null) return false;

        if (adminArea != null ? !adminArea.equals(that.adminArea) : that.adminArea != null) return false;

        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null) return false;
        
        return true;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public Date getTime() {
        return time;
    }
    
    public String getProvider() {
        return provider;
    }
    
    public String getAddressLine() {
        return addressLine;
    }

    public String getLocality() {
        return locality;
    }
    public String getAdminArea() {
        return adminArea;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public double getLatitude() 
    {
        return latitude;
    }
    
    public double getLongitude() 
    {
        return longitude;
    }
    
    /**
     * Each double is turned into its 64-bit pattern and its two halves are XORed into an int, the
     * same fold Double.hashCode uses. For 0.0 the bits are 0, so a fix at latitude 0.0 starts the
     * result at 0. The rest follows the 31-multiplier chain with 0 for nulls, over the fields
     * equals checks.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (postalcode != null ? postalcode.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + Float.floatToIntBits(accuracy);
        result = 31 * result + (addressLine!= null ? addressLine.hashCode() : 0);
        result = 31 * result + (locality != null ? locality.hashCode() : 0);
        result = 31 * result + (adminArea != null ? adminArea.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        return result;
    }

    /**
     * accuracy goes through Float.toString, so 0.5f prints as 0.5. time prints through
     * Date.toString, which renders it in the default time zone.
     */
    @Override
    public String toString() {
        return "LocationInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", postalcode='" + postalcode + '\'' +
                ", time=" + time + '\'' +
                ", provider='" + provider + '\'' +
                ", accuracy='" + Float.toString(accuracy) + '\'' + 
                ", addressLine='" + addressLine + '\'' +
                ", adminArea='" + adminArea + '\'' +
                ", locality='" + locality + '\'' +
                ", countryCode='" + countryCode + '}';
    }
    
}
