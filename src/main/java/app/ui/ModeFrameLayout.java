/*
 * A FrameLayout whose measuring, layout, drawing and touch handling switch on an integer mode
 * fixed at construction; every override falls back to the FrameLayout behaviour for modes it does
 * not name. Mode 26 needs onMeasure and onLayout together: measuring replays the same row-wrapping
 * walk to find the height that layout will then fill. Two constructors build complete content and
 * choose their own mode: mode 7 makes a centred empty-state column with an image, title, subtitle
 * and button, and mode 14 makes an icon beside a title and message column whose width onMeasure
 * caps. Mode 7 has no case in any override, so apart from its content it behaves like a plain
 * FrameLayout.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.helpers.LayoutUtils;
import app.ui.helpers.ViewUtils;

import com.rovegram.messenger.R;

import app.callbacks.ButtonClickListener;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.l5_2;
import org.telegram.messenger.MeasureSpecs;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeColorSet;
import org.telegram.ui.ActionBar.ThemeUtils;
import android.graphics.drawable.Drawable;
import org.telegram.ui.Components.c9_2;
import org.telegram.ui.Components.LinksTextView;
import org.telegram.ui.Components.EmptyStateDrawable;

public final class ModeFrameLayout extends FrameLayout {    
    // selects which variant of the overridden behaviour is used
    public final int mode;
       
    public ModeFrameLayout(Context context, int mode) {
        super(context);
        this.mode = mode;
    }        
    
    @Override 
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        switch(mode) {
        case 26: {
            // flow layout: a child that does not fit in the current row starts a new row
            final int childCount = getChildCount();
            int rowX = 0;
            int rowY = 0;

            for(int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if(child.getVisibility() == View.GONE) {
                    continue;
                }

                // Compares against this view's measured width, which onMeasure case 26 forced to
                // the exact spec size, so both walks wrap at the same child; the walk also moves
                // down whenever the child alone is wider than the row.
                if(child.getMeasuredWidth() + rowX > getMeasuredWidth()) {
                    // The arguments 8f and 16f to l5_2.y here and below must match those in
                    // onMeasure case 26, or the measured height no longer covers the rows laid
                    // out.
                    rowY = l5_2.y(8f, child.getMeasuredHeight(), rowY);
                    rowX = 0;
                }

                // Children get their measured size at row coordinates taken from this view's
                // top-left corner; padding is not applied.
                child.layout(rowX, rowY, child.getMeasuredWidth() + rowX, child.getMeasuredHeight() + rowY);
                rowX = l5_2.y(16f, child.getMeasuredWidth(), rowX);
            }
            break;
        }
        // Paired with onMeasure case 10, which never measures children, so in this mode this view
        // neither sizes nor places them.
        case 10: break;
        case 21:
            super.onLayout(changed, left, top, right, bottom);
            if(getParent() instanceof View) {
                // scale down so the view fits into the parent's height
                float scale = Math.min((float) ((View) getParent()).getHeight() / getHeight(), 1.0f);
                setPivotX(getWidth() / 2.0f);
                // The cast requires the parent to give this view FrameLayout params. Only gravity
                // exactly CENTER pivots at the middle; any other gravity pins the top edge, so
                // shrinking pulls the bottom up.
                setPivotY(((FrameLayout.LayoutParams) getLayoutParams()).gravity == Gravity.CENTER ? getHeight() / 2.0f : 0.0f);
                setScaleX(scale);
                setScaleY(scale);
            }
            break;
        default: super.onLayout(changed, left, top, right, bottom);
        }
    }
    
    private void applyLayout(boolean changed, int toolbarLeft, int toolbarTop, int toolbarRight, int toolbarBottom) {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        switch(mode) {
        case 27: super.dispatchDraw(canvas); break;
        default: super.dispatchDraw(canvas);
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(mode) {
        // Taking every event, from ACTION_DOWN on, sends the whole gesture to this view's
        // onTouchEvent, so children get no touches, and the request stops ancestors from taking
        // the gesture away.
        case 25: 
            getParent().requestDisallowInterceptTouchEvent(true); 
            return true;   
        default: return super.onInterceptTouchEvent(ev); 
        } 
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(mode) {
        // Returning false leaves events that children did not consume unclaimed; after an
        // unclaimed ACTION_DOWN this view gets no further events of that gesture.
        case 2: return false;
        default: return super.onTouchEvent(ev); 
        } 
    }
    
    @Override
    public boolean hasOverlappingRendering() {
        switch(mode) {
        // Reporting no overlap lets the renderer apply alpha to each draw call directly instead of
        // through an offscreen layer.
        case 0: return false;
        default: return super.hasOverlappingRendering(); 
        } 
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(mode) {
        // Skipping super means neither children nor this view see any event, and the parent treats
        // every event as unhandled.
        case 19: return false; 
        default: return super.dispatchTouchEvent(ev); 
        } 
    }
    
    @Override
    public void setTranslationY(float translationY) {
        switch(mode) {
        // The translation is also copied into right padding, truncated to int, and the other three
        // paddings are set to 0: a translation of 12.7 gives right padding 12.
        case 20: super.setTranslationY(translationY); setPadding(0, 0, (int) translationY, 0); break;
        default: super.setTranslationY(translationY); 
        } 
    }
    
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        switch(mode) {
        // No child is drawn in this mode; returning false tells the caller no further invalidation
        // is needed.
        case 5: return false;
        case 1: return super.drawChild(canvas, child, drawingTime);
        default: return super.drawChild(canvas, child, drawingTime); 
        } 
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch(mode) {             
        // Width becomes exactly the offered size and height exactly the tallest child's measured
        // height, whatever the height spec allowed: children 40 px and 56 px tall give 56 px.
        case 29: 
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            
            int maxH = 0;
            
            for(int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                
                maxH = Math.max(maxH, child.getMeasuredHeight());
            }
            
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.EXACTLY));
            break;
        case 28: 
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec); 
            break;
        case 26: 
            // super.onMeasure measures the children at the exact width; the loop then repeats
            // onLayout's wrapping walk, skipping GONE children the same way, only to find the
            // height.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
            
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            
            int currentWidth = 0, offsetY = 0, currentHeight = 0;
            
            for(int i = 0; i < getChildCount(); i++) {
                 if(getChildAt(i).getVisibility() == View.GONE) {
                     continue;
                 }

                 if((currentWidth+getChildAt(i).getMeasuredWidth()) > MeasureSpec.getSize(widthMeasureSpec)) {
                     currentWidth = 0;
                     offsetY = l5_2.y(8f, getChildAt(i).getMeasuredHeight(), offsetY);
                 }

                 currentWidth = l5_2.y(16f, getChildAt(i).getMeasuredWidth(), currentWidth);
                 // Height ends as the last visible child's row top plus that child's height; with
                 // no visible children it stays 0.
                 currentHeight = offsetY+getChildAt(i).getMeasuredHeight();
            }
            
            // Replaces the height super.onMeasure chose while keeping the exact width it set.
            setMeasuredDimension(getMeasuredWidth(), currentHeight);
            break;
        case 24: 
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
            // The height spec comes from MeasureSpecs.ofDp with 48 dp; onDraw case 24 draws its
            // divider at 40 dp within that height.
            final int heightMeasureSpecValue = MeasureSpecs.ofDp(48f, 1, MeasureSpec.EXACTLY);
            
            super.onMeasure(widthMeasureSpec, heightMeasureSpecValue); 
            break;
        case 23: 
            // Width may reach the smaller of 300 dp and the offered width minus 32 dp: at density
            // 2 with 500 px offered that is min(600, 436) = 436 px.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(AndroidUtilities.dp(300f), MeasureSpec.getSize(widthMeasureSpec)-AndroidUtilities.dp(32f)), MeasureSpec.AT_MOST);
                
            super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
            break;
        case 16: super.onMeasure(widthMeasureSpec, heightMeasureSpec); break;
        case 17: super.onMeasure(widthMeasureSpec, heightMeasureSpec); break;
        case 15: super.onMeasure(widthMeasureSpec, heightMeasureSpec); break;
        case 14: 
            // Caps width at 325 dp but keeps the parent's spec mode; the mode 14 constructor
            // depends on this cap.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(325f)), MeasureSpec.getMode(widthMeasureSpec));
            
            super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
            break;
        // Modes 12 and 13 force a height of 50 dp and mode 3 one of 86 dp; width passes through
        // unchanged.
        case 12: heightMeasureSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50f), MeasureSpec.EXACTLY); super.onMeasure(widthMeasureSpec, heightMeasureSpec); break;
        case 13: heightMeasureSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50f), MeasureSpec.EXACTLY); super.onMeasure(widthMeasureSpec, heightMeasureSpec); break;
        case 3: heightMeasureSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(86f), MeasureSpec.EXACTLY); super.onMeasure(widthMeasureSpec, heightMeasureSpec); break;
        case 6: 
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(120f), MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec); break;
        // Takes the spec sizes directly and measures no children.
        case 10: setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)); break;
        default: super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    @Override 
    public void onDraw(Canvas canvas) {
        switch(mode) {
        case 11: 
            // The shadow takes its intrinsic height at the top and the background fill starts
            // below it, so the two never overlap.
            int topMargin = Theme.topShadowDrawable.getIntrinsicHeight();
            
            Theme.topShadowDrawable.setBounds(0, 0, getMeasuredWidth(), topMargin);
            Theme.topShadowDrawable.draw(canvas);
            canvas.drawRect(0, topMargin, getMeasuredWidth(), getMeasuredHeight(), Theme.backgroundPaint);
            break;
        case 24: 
            canvas.drawLine(0, AndroidUtilities.dp(40f), getMeasuredWidth(), AndroidUtilities.dp(40f), Theme.dividerPaint);
            break;
        default: super.onDraw(canvas); 
        }
    }
    
    public ModeFrameLayout(Context context, ButtonClickListener callback, ActionBarHost actionBarHost) {
        super(context);
        mode = 7;
        
        // The column spans the full width and is centred vertically, so the whole empty state sits
        // in the middle of this view.
        final ViewGroup linearLayout = l5_2.e(context, LinearLayout.VERTICAL);
        addView(linearLayout, LayoutUtils.newFrameParamsSized(-1, -2, Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL));
        
        final c9_2 imageView = new c9_2(context);
        imageView.setImageDrawable(new EmptyStateDrawable(R.raw.utyan_empty, AndroidUtilities.dp(130f), AndroidUtilities.dp(130f)));
        linearLayout.addView(imageView, LayoutUtils.newLinearParamsGravityOnly(130, 130, Gravity.CENTER));
        
        final TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(AndroidUtilities.bold());
        ThemeUtils.bindTextColor(titleView, Theme.G6, actionBarHost);
        // Text comes from numeric string resource ids.
        titleView.setText(LocaleController.getString(2131750011, null));
        linearLayout.addView(titleView, LayoutUtils.newLinearParamsGravityIntMargins(-2, -2, Gravity.CENTER, 32, 12, 32, 9));
        
        final TextView subtitleView = new LinksTextView(context, null);
        ThemeUtils.bindTextColor(subtitleView, Theme.A6, actionBarHost);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setText(LocaleController.getString(2131750012, null));
        subtitleView.setMaxWidth(AndroidUtilities.dp(200f));
        linearLayout.addView(subtitleView, LayoutUtils.newLinearParamsGravityIntMargins(-2, -2, Gravity.CENTER, 32, 0, 32, 12));
        
        final TextView button = new TextView(context);
        final int textColor = Theme.Ci;
        ThemeUtils.bindTextColor(button, textColor, actionBarHost);
        
        // Pressed background uses the button's text colour at 10% alpha, so it follows the same
        // theme colour as the text.
        final Drawable drawable = Theme.createSimpleSelector(Theme.multAlpha(0.10f, Theme.getColor(textColor, actionBarHost)), 6, 6);
        final ThemeColorSet gradient = ThemeUtils.colorSetFor(textColor);
               
        button.setBackground(drawable);
        ThemeUtils.registerBackground(button, drawable, null, gradient, actionBarHost);
        button.setGravity(Gravity.CENTER);
        button.setText(LocaleController.getString(2131750013, null));
        button.setPadding(AndroidUtilities.dp(13f), 0, AndroidUtilities.dp(13f), 0);
        ViewUtils.applyPressEffect(button);
        linearLayout.addView(button, LayoutUtils.newLinearParamsGravityIntMargins(-2, 27, Gravity.CENTER, 32, 0, 32, 12));
        // Clicks go to the supplied callback.
        button.setOnClickListener(callback);         
    }
       
    /**
     * The icon is 24 dp wide with an 18 dp right margin, and the text column starts at a 42 dp
     * left margin (24 + 18), so text begins right after the icon's gap. onMeasure case 14 caps the
     * total width at 325 dp.
     */
    public ModeFrameLayout(Context context, int resId, String title, CharSequence message, ActionBarHost actionBarHost) {
        super(context);
        mode = 14;
                
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // SRC_IN tints every opaque pixel of the icon with the theme colour, so the resource's own
        // colours do not show.
        ThemeUtils.setColorFilter(imageView, Theme.G6, actionBarHost, PorterDuff.Mode.SRC_IN);
        imageView.setImageResource(resId);
        
        addView(imageView, LayoutUtils.newFrameParamsSizedWithMargins(24, 24, Gravity.LEFT | Gravity.TOP, 0, 5, 18, 0));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        
        addView(linearLayout, LayoutUtils.newFrameParamsSizedWithMargins(-1, -2, Gravity.FILL_HORIZONTAL | Gravity.TOP, 42, 0, 0, 0));

        TextView titleTextView = new LinksTextView(context, null);
        titleTextView.setTypeface(AndroidUtilities.bold());
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        ThemeUtils.bindTextColor(titleTextView, Theme.G6, actionBarHost);
        ThemeUtils.bindLinkColor(titleTextView, Theme.Uc, actionBarHost);
        titleTextView.setText(title);
        
        linearLayout.addView(titleTextView, LayoutUtils.newLinearParamsGravityIntMargins(-1, -2, Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0, 0, 2));

        TextView messageTextView = new LinksTextView(context, null);
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        ThemeUtils.bindTextColor(messageTextView, Theme.y6, actionBarHost);
        ThemeUtils.bindLinkColor(messageTextView, Theme.Uc, actionBarHost);
        messageTextView.setText(message);
        
        linearLayout.addView(messageTextView, LayoutUtils.newLinearParamsGravityIntMargins(-1, -2, Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0, 0, 0));
    }
}
