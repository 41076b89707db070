package com.dormevo.messages.cleaner;

import com.dormevo.messages.kinds.DeviceKind;
import com.dormevo.messages.kinds.MarketKind;

/**
 * Tells a tablet from a phone by the physical screen diagonal: pixels over dots per inch along
 * each side. Seven inches and more is a tablet.
 */
public class DeviceFormFactorCleaner {

    private static final double TABLET_MIN_DIAGONAL_INCHES = 7.0;

    public static DeviceKind getFormFactor(MarketKind ecosystem, String product, Integer heightPixels,
                                           Integer widthPixels, Double yDpi, Double xDpi) {
        double heightInches = heightPixels / yDpi;
        double widthInches = widthPixels / xDpi;
        double diagonal = Math.sqrt(heightInches * heightInches + widthInches * widthInches);
        return diagonal >= TABLET_MIN_DIAGONAL_INCHES ? DeviceKind.TABLET : DeviceKind.PHONE;
    }
}
