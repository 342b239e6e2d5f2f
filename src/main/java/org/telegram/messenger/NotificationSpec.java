/*
 * Mutable holder of the fields for one displayed entry: three texts with their styles, an icon, a
 * badge count, a url, a timestamp and a payload.
 */
package org.telegram.messenger;

import android.graphics.drawable.Drawable;

public final class NotificationSpec {
    public int badgeCount;
    public Drawable icon;
    public FileLoaderHelper titleStyle;
    public FileLoaderHelper footerStyle;
    public FileLoaderHelper subtitleStyle;
    public String title;
    public String footer;
    public String subtitle;
    public String url;
    public long timestamp;
    public Object payload;
}
