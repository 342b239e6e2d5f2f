/*
 * Receives results from an AttachAlert picker and adds them to the page editor. A chosen location
 * becomes a map block, and from a media list only the first item is inserted. Every path dismisses
 * the picker.
 */
package app.cyrimex;

import java.util.ArrayList;

import org.telegram.messenger.ip;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.mk;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.Components.yh_2;

public final class MediaActionCallback implements mk, yh_2 {
    public final PageMediaHost pageView;
    public final AttachAlert picker;

    public MediaActionCallback(PageMediaHost pageView, AttachAlert picker) {
        this.pageView = pageView;
        this.picker = picker;
    }

    @Override
    public void b(TLRPC.MessageMedia media, int type, boolean groups, int ttl, long inputPeer) {
        PageMediaHost page = pageView;
        AttachAlert locationPicker = picker;
        // Without media or a geo point nothing is inserted, and the picker is only closed.
        if (media == null || media.geo == null) {
            locationPicker.dismiss(true);
        } else {
            TL_iv.pageBlockMap map = new TL_iv.pageBlockMap();
            map.geo = media.geo;
            // The map block gets fixed zoom and size values before insertion, and setChanged(true)
            // is called afterwards.
            map.zoom = 15;
            map.w = 600;
            map.h = 400;
            page.editor.insertBlock(map);
            page.setChanged(true);
            locationPicker.dismiss(true);
        }
    }

    @Override
    public void j(ArrayList media, CharSequence ttl, boolean groups, int caption, int invertMedia,
                  long date, boolean audioFloat, long id) {
        // Items after the first are ignored, and an empty list only dismisses the picker.
        if (!media.isEmpty()) {
            pageView.editor.insertMedia((ip) media.get(0));
        }
        picker.dismiss(true);
    }
}
