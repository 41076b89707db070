/*
 * Holds an achievement's name, description and icon; the icon string is parsed into a Uri once, at
 * construction.
 */
package com.cm.herowidget;

import android.net.Uri;

public final class Achievement {
    final String name;
    final String description;
    final Uri icon;

    public Achievement(String name, String description, String icon) {
        this.name = name;
        this.description = description;
        this.icon = Uri.parse(icon);
    }
}
