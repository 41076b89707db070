package com.dormevo.messages.kinds;

/**
 * Payment wallet on the device.
 */
public enum DeviceWallet {
    
}
