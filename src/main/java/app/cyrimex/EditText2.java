package app.cyrimex;

import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;

/**
 * Input field of a page block. An input type change asked for while the user types is held in
 * pendingInputType (-1 when none) and applied by DelayedInputRunnable once typing pauses.
 */
public class EditText2 extends EditTextBoldCursor {
    public int pendingInputType = -1;
    public long lastInputTime;
    public final ActionBarHost resourcesProvider;

    public EditText2(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastInputTime = SystemClock.uptimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateColors();
    }

    public void updateColors() {
        setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
    }
}
