package org.telegram.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import app.clicks.FontHolder;
import app.pages.ScreenPresenter;

import org.telegram.ui.ActionBar.BaseFragment;

/** The typeface picker: a preview of the chosen typeface and the text entity it applies to. */
public class TypefaceSettingsActivity extends BaseFragment {
    public final int account = currentAccount;
    public PreviewView previewView;
    public FontHolder fontTarget;

    /** Shows the stored typeface in the preview. */
    public void updateTypefaceViews(boolean animated) {
        if (previewView != null) {
            previewView.setTypeface(ScreenPresenter.getInstance(account).typeface);
        }
    }

    /** Sample text drawn in a typeface family chosen by name. */
    public static class PreviewView extends TextView {
        public String typefaceName;

        public PreviewView(Context context) {
            super(context);
        }

        public void setTypeface(String name) {
            typefaceName = name;
            setTypeface(Typeface.create(name, Typeface.NORMAL));
        }
    }
}
