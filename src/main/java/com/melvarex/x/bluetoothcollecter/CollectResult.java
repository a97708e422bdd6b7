/*
 * Represents one Bluetooth scan hit: the device, its address, signal strength, raw advertisement
 * bytes and a timestamp. The package-level obtain keeps one shared instance per device address in
 * a lazily created cache and updates it in place on repeat sightings. clearCache drops that cache,
 * and both methods lock on the class. Holders of a cached instance see later updates, so copy
 * exists to take a separate object.
 */
package com.melvarex.x.bluetoothcollecter;

import android.bluetooth.BluetoothDevice;

import java.util.Map;

/**
 * 蓝牙扫描结果
 */
public class CollectResult {

    public BluetoothDevice device;
    public String address;

    public int rssi;

    public byte[] scanRecord;

    public long timestamp;

    public CollectResult(BluetoothDevice device) {
        // Uses rssi 0, no record and timestamp -1, the same -1 that obtain treats as having no
        // timestamp.
        this(device, 0, null, -1);
    }

    /**
     * Constructor of scan result.
     *
     * @param device     Remote Bluetooth device found.
     * @param rssi       Received signal strength.
     * @param scanRecord Content of the advertisement record offered by the
     *                   remote device.
     */
    private CollectResult(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        // The address is captured once here; setDevice does not refresh it, while getMacAddress
        // reads the device on each call.
        this.address = null == device ? null : device.getAddress();
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestampNanos;
    }

    private static Map<String, CollectResult> cache;


    static CollectResult obtain(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        synchronized (CollectResult.class) {
            if (null == cache) {
                // The cache is built on the first call and built again after clearCache has set it
                // to null.
                cache = CacheFactory.factory.create(String.class, CollectResult.class);
            }

            // The lookup keys on the device address, so the device must not be null.
            CollectResult result = cache.get(device.getAddress());
            if (null != result) {
                result.device = device;
                result.rssi = rssi;
                // A missing or empty record keeps the earlier bytes, so a later hit with a
                // zero-length array leaves the stored record in place, while rssi is always
                // overwritten.
                if (null != scanRecord && scanRecord.length > 0) {
                    result.scanRecord = scanRecord;

                }
                // -1 means no timestamp, so the stored one stays.
                if (-1 != timestampNanos) {
                    result.timestamp = timestampNanos;

                }
            } else {
                result = new CollectResult(device, rssi, scanRecord, timestampNanos);
                cache.put(device.getAddress(), result);
            }
            return result;
        }
    }


    static void clearCache() {
        synchronized (CollectResult.class) {
            if (null != cache) {
                cache.clear();
            }
            cache = null;
        }
    }

    public int deviceHashCode() {
        return device.hashCode();
    }


    public long getTimestamp() {
        return timestamp;
    }

    public BluetoothDevice getDevice() {
        return device;
    }



    public CollectResult copy() {
        synchronized (CollectResult.class) {
            // Locking on the class reads the fields while no obtain update is running; the
            // scanRecord array is shared with the copy, not cloned.
            return new CollectResult(device, rssi, scanRecord, timestamp);
        }
    }

    public Object duplicate() throws CloneNotSupportedException {
        return copy();
    }

    public String getDeviceName() {
        return device.getName();

    }

    public void setRssi(int rssi) {
        this.rssi = rssi;

    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;

    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns an empty string when no device is set, whereas getAddress returns the captured
     * field.
     */
    public String getMacAddress() {
        if (null != device) {
            return device.getAddress();
        }

        return "";
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("rssi = ").append(rssi);
        sb.append(", mac = ").append(device.getAddress());
        sb.append(", timestamp = ").append(timestamp);
        return sb.toString();
    }

    public String getAddress() {
        return address;
    }
}
