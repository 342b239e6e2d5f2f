/*
 * Picker callbacks that add media or a map to the page of a PageMediaHost and then close the
 * attach sheet. j() inserts only the first item of a non-empty list. b() builds a 600 by 400 map
 * block at zoom 15 from the media's geo point. Both methods dismiss the sheet on every path.
 */
package app.cyrimex;

import java.util.ArrayList;

import org.telegram.messenger.ip;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.mk;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.Components.yh_2;

public final class LocationPhotoCallbacks implements mk, yh_2 {
    
    public final PageMediaHost pageHost;
    public final AttachAlert attachSheet;
    public LocationPhotoCallbacks(PageMediaHost host, AttachAlert sheet) {
        pageHost = host;
        attachSheet = sheet;
    }
    
    @Override public void j(ArrayList obj, CharSequence text,
            boolean update, int gid, int photos, long link, boolean f, long h) {
        // An empty list inserts nothing, and with several items only index 0 is used.
        if (!obj.isEmpty()) {
            pageHost.editor.insertMedia((ip) obj.get(0));
        }
        attachSheet.dismiss(true);
    }
    
    @Override public void b(TLRPC.MessageMedia media, int gid,
            boolean cap, int photos, long link) {
        // Media that is null or has no geo point adds nothing, but the sheet is still dismissed.
        if (media != null && media.geo != null) {
            TL_iv.pageBlockMap map = new TL_iv.pageBlockMap();
            map.geo = media.geo;
            map.zoom = 15;
            map.w = 600;
            map.h = 400;
            pageHost.editor.insertBlock(map);
            attachSheet.dismiss(true);
            return;
        }
        attachSheet.dismiss(true);
    }
}
