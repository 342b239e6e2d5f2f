package app.adapter;

import java.util.ArrayList;

/** The waves drawn over a host view. */
public class WaveController {
    public final WaveHostView hostView;
    public final ArrayList<Object> waves = new ArrayList<>();

    public WaveController(WaveHostView hostView) {
        this.hostView = hostView;
    }
}
