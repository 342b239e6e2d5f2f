package app.banners;

import android.view.View;

/** Shows a banner view that fades in and out. */
public class BannerController {
    public final View bannerView;

    public BannerController(View bannerView) {
        this.bannerView = bannerView;
    }
}
