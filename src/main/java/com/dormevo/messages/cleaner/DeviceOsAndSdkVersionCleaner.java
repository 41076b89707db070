package com.dormevo.messages.cleaner;

import com.dormevo.messages.kinds.MarketKind;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.LoggerFactory;

/**
 * Turns device OS and SDK version strings into integers by looking for a known version number inside them.
 */
public class DeviceOsAndSdkVersionCleaner {

    private static final Logger logger = LoggerFactory.getLogger(DeviceOsAndSdkVersionCleaner.class);

    // Known versions, matched by substring.
    private static final List<String> androidOsVersions = new ArrayList<String>() {{
        add("1.4");
        add("1.5");
        add("1.6");
        add("2.0");
        add("2.1");
        add("2.2");
        add("2.3");
        add("3.0");
        add("3.1");
        add("3.2");
        add("4.0");
        add("4.1");
    }};

    private static final List<String> iosOsVersions = new ArrayList<String>() {{
        add("4.0");
        add("4.1");
        add("4.2");
        add("4.3");
        add("5.0");
        add("5.1");
        add("5.1.1");
        add("5.2");
        add("6.0");
    }};

    /**
     * Markets other than APPLE_ITUNES are all matched against the Android list. Returns 0 when
     * none of the listed versions occurs in osVersion.
     */
    public static Integer cleanOsVersion(MarketKind kind, String osVersion) {
        Integer result = 0;
        String semVer;
        if (kind == MarketKind.APPLE_ITUNES) {
            semVer = extractSemVerFromString(osVersion, iosOsVersions);
        } else {
            semVer = extractSemVerFromString(osVersion, androidOsVersions);
        }

        if (semVer != null) {
            result = encodeSemVerAsInteger(semVer);
        }
        return result;
    }

    /**
     * iOS SDK versions are matched like OS versions; other markets send the SDK version as a number.
     * Zero is returned when nothing can be read.
     */
    public static Integer cleanSDKVersion(MarketKind kind, String sdkVersion) {
        Integer result = 0;

        if (kind == MarketKind.APPLE_ITUNES) {
            String semVer;
            semVer = extractSemVerFromString(sdkVersion, iosOsVersions);
            if (semVer != null) {
                result = encodeSemVerAsInteger(semVer);
            }
        } else {
            // Any parse failure, such as a null, non-numeric or beyond-int-range value, leaves the
            // result at 0.
            try {
                result = Integer.parseInt(sdkVersion);
            } catch (Throwable t) {
            }

        }
        return result;
    }

    /**
     * Encode a semantic version string by removing the period characters and then parsing the remaining string.
     *
     * @param semVer
     * @return Integer
     */
    private static Integer encodeSemVerAsInteger(String semVer) {
        // Dots are simply dropped, so "2.3" gives 23 and "5.1.1" gives 511.
        return Integer.parseInt(semVer.replace(".", ""));
    }

    /**
     * Search through a given list to see if the target string contains one of the possible matches.
     * The match that starts first wins, and of those the longest, so "5.1.1" is found as itself
     * rather than as "5.1", and "2.2.1" as "2.2" rather than "2.1". A null target matches nothing.
     * @param target
     * @param possible
     * @return semantic version string or null if no match is found
     */
    private static String extractSemVerFromString(final String target, final List<String> possible) {
        String result = null;
        int start = -1;

        for (String s : possible) {
            int at = target == null ? -1 : target.indexOf(s);
            if (at >= 0 && (result == null || at < start || at == start && s.length() > result.length())) {
                result = s;
                start = at;
            }
        }

        return result;
    }
}
