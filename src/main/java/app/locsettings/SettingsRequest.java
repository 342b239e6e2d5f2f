package app.locsettings;

import java.util.List;

/** Asks whether the device settings allow these location requests. */
public final class SettingsRequest {
    public final List requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public SettingsRequest(List requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
