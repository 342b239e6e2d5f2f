package org.telegram.ui.Components;

import org.telegram.ui.yd0;

/** A menu row's action on a settings screen, by kind: 23 asks the screen for help on topic, section and link. */
public class l90 implements Runnable {
    public final yd0 screen;
    public final String topic;
    public final String section;
    public final String link;
    public final int kind;

    public l90(yd0 screen, String topic, String section, String link, int kind) {
        this.screen = screen;
        this.topic = topic;
        this.section = section;
        this.link = link;
        this.kind = kind;
    }

    @Override
    public void run() {
        screen.onHelp(topic, section, link);
    }
}
