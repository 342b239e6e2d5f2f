package app.pages;

/**
 * Steps of a render surface's life, for a TextureListener. 0: the new size was drawn; 1: the
 * surface is ready (the view shows); 2: teardown finished, the render thread stops.
 */
public final class TextureTask implements Runnable {
    public final TextureListener listener;
    public final int kind;

    public TextureTask(TextureListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        RenderTextureView view = listener.textureView;
        switch (kind) {
            case 0:
                view.postInvalidate();
                return;
            case 1:
                view.setAlpha(1f);
                return;
            default: {
                RenderThread thread = view.renderThread;
                view.renderThread = null;
                if (thread != null) {
                    thread.postRunnable(new SurfaceTask(thread, 2));
                }
                return;
            }
        }
    }
}
