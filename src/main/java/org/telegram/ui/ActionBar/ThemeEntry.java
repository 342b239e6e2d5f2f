package org.telegram.ui.ActionBar;

import org.telegram.tgnet.TLRPC;

/** A theme in the theme list: its name and, once uploaded, the cloud theme. */
public class ThemeEntry {
    public String name;
    public TLRPC.TL_theme info;
}
