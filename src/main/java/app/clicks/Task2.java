package app.clicks;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.pages.TypefaceOption;

/** A text entity of the paint editor: its text is edited in place, in the chosen typeface. */
public class Task2 extends EntityView implements FontHolder {
    public final EditText editText;
    public TypefaceOption typeface;
    public boolean editing;

    public Task2(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }

    public void setTypeface(TypefaceOption typeface) {
        this.typeface = typeface;
        editText.setTypeface(android.graphics.Typeface.create(typeface.name, android.graphics.Typeface.NORMAL));
    }

    public void startEditing() {
        editing = true;
        editText.setFocusableInTouchMode(true);
    }

    /** The view that takes the keyboard while the text is edited. */
    public View getFocusedView() {
        return editText;
    }
}
