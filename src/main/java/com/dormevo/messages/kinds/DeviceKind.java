package com.dormevo.messages.kinds;

/**
 * Kind of device, by its form factor.
 */
public enum DeviceKind {
    PHONE, TABLET
}
