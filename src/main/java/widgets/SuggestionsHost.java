package widgets;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.TextEditorSheet;

/** The view showing text suggestions for an input field. */
public class SuggestionsHost extends FrameLayout {
    /** The input field the suggestions go into. */
    public TextEditorSheet.InputView inputField;

    public SuggestionsHost(Context context) {
        super(context);
    }
}
