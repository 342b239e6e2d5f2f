package reactions;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** One reaction in the reactions field; deleting it removes the whole range it covers. */
public class ReactionSpan extends CharacterStyle {
    public final long documentId;

    public ReactionSpan(long documentId) {
        this.documentId = documentId;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
    }
}
