// Stand-in for Baidu location (not served here): one position fix; nothing here gives it an address, so its address parts stay empty.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only a position and the address strings are kept here. Baidu's BDLocation also reports the fix's
 * type (getLocType) and accuracy radius (getRadius), which this stub lacks.
 */
public class BDLocation implements Parcelable {
    private double latitude;
    private double longitude;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        addrStr = other.addrStr;
        country = other.country;
        province = other.province;
        city = other.city;
        district = other.district;
        street = other.street;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(addrStr);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
