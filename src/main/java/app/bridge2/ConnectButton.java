package app.bridge2;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarHost;

/** The app's wide action button; while loading it shows progress instead of its text. */
public class ConnectButton extends FrameLayout {
    public final ActionBarHost resourcesProvider;
    public final TextView textView;
    private final ProgressBar progress;
    public boolean loading;

    public ConnectButton(Context context, ActionBarHost resourcesProvider, boolean filled) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        textView.setVisibility(loading ? INVISIBLE : VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
    }
}
