package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A panel that slides in and out vertically: its in/out offset is its translation. */
public class SlideLayout extends FrameLayout {

    public static final q1.e_2<SlideLayout> IN_OUT_OFFSET_Y = new q1.e_2<SlideLayout>() {
        @Override
        public float getValue(SlideLayout object) {
            return object.inOutOffset;
        }

        @Override
        public void setValue(SlideLayout object, float value) {
            object.setInOutOffset(value);
        }
    };

    private float inOutOffset;

    public SlideLayout(Context context) {
        super(context);
    }

    public void setInOutOffset(float offset) {
        inOutOffset = offset;
        setTranslationY(offset);
    }
}
