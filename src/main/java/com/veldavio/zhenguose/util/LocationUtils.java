/*
 * Singleton that reports a position, then a reverse-geocoded address, to one callback. Setting the
 * callback starts the lookup. It uses the first cached fix among the enabled providers; failing
 * that, it asks the first enabled provider for one fresh fix on the main thread. onLocation
 * reports the coordinates before trying the address, so onGetLocation can fire without any
 * onGetAddress following.
 */
package com.veldavio.zhenguose.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：取最近一次位置(没有时请求一次更新)，回调经纬度，再经Geocoder回调地址
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final Context context;
    private final LocationManager locationManager;
    /**
     * Only one callback is held; a new one replaces the old, and a pending fix reports to
     * whichever callback is set when it arrives.
     */
    private AddressCallback addressCallback;

    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetLocation(double lat, double lng);
    }

    private LocationUtils(Context context) {
        // The application context is kept because the singleton outlives any single Activity that
        // asks for it.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * 设置回调即开始定位(需已获得定位权限)
     */
    @SuppressLint("MissingPermission")
    public void setAddressCallback(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocation(last);
                return;
            }
        }
        // Reached only when no enabled provider has a cached fix; the return inside the loop means
        // only the first provider is asked, and with none enabled nothing is reported.
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    onLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
            return;
        }
    }

    private void onLocation(Location location) {
        if (addressCallback == null) {
            return;
        }
        addressCallback.onGetLocation(location.getLatitude(), location.getLongitude());
        try {
            // The lookup is synchronous and asks for at most one result; an IOException is only
            // logged, so the coordinates already delivered still stand.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                addressCallback.onGetAddress(addresses.get(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
