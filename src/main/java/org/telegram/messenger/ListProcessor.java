package org.telegram.messenger;

import java.util.ArrayList;

/** Takes a list of loaded items (SwitchTask 1 hands one over on another thread). */
public interface ListProcessor {
    void process(ArrayList list);
}
