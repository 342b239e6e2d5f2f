package app.pages;

import android.content.Context;
import android.view.TextureView;

import org.telegram.messenger.DispatchQueue;
import org.telegram.ui.Components.SurfaceRenderer;

/** A texture view drawn by its own render thread; the thread lives while the surface does. */
public class RenderTextureView extends TextureView {
    public final RenderBridge bridge;
    public RenderThread renderThread;
    public boolean released;
    public int sizeUpdates;

    public RenderTextureView(Context context, DispatchQueue bridgeQueue, SurfaceRenderer renderer) {
        super(context);
        bridge = new RenderBridge(this, bridgeQueue);
        setAlpha(0f);
        setSurfaceTextureListener(new TextureListener(this, renderer));
    }

    /** The render thread's size changed. */
    public void onSizeUpdated() {
        sizeUpdates++;
    }
}
