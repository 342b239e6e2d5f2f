/*
 * Builds a themed ad preview bar. A horizontal row holds a text column (a title row with a small
 * History label, an optional subtitle and a link-capable body), a 48 by 48 thumbnail and a close
 * button. After either bind method, exactly one of the thumbnail and the close button is visible.
 * bindMessage fills the bar from a MessageObject's sponsored fields and installs click listeners
 * directly. bindItem fills it from a PreviewAd and attaches runnables through a ClickBinder whose
 * generation is bumped when bindings change. reset clears listeners, press state and bound data
 * before reuse. A width change while a PreviewAd is bound posts a PreviewRebindRunnable with mode
 * 0.
 */
package app.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ModeClickListener;
import app.binding.ClickBinder;
import app.callbacks.MultiActionClickListener;
import app.clicks.SimpleClickListener;
import app.ui.helpers.LayoutUtils;
import app.ui.helpers.ViewUtils;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.b8_2;
import org.telegram.messenger.PreviewAd;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.l5_2;
import org.telegram.messenger.EmojiHelper;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.pc_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.ThemeColorSet;
import org.telegram.ui.ActionBar.ThemeUtils;
import android.graphics.drawable.Drawable;
import org.telegram.ui.Components.c9_2;
import org.telegram.ui.Components.ThemeColorSpan;
import org.telegram.ui.Components.LinksTextView;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.se_2;

public final class MessagePreviewView extends FrameLayout {

    public MessagePreviewView(Activity context, ActionBarHost theme) {
        super(context);

        this.theme = theme;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setPadding(AndroidUtilities.dp(16f), AndroidUtilities.dp(5f), AndroidUtilities.dp(8f), AndroidUtilities.dp(5f));
        ViewUtils.applyPressEffect(container, 0.025f, 1.4f);
        // The container fills the whole frame, so its press effect and click target cover the
        // entire bar.
        addView(container, LayoutUtils.newFrameParamsSized(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.FILL));
        // The selector and the color set registered with it both use a 0.1 alpha factor on
        // Theme.Uc.
        Drawable backgroundDrawable = Theme.createSimpleSelector(Theme.multAlpha(0.1f, Theme.getColor(Theme.Uc, theme))
            , 0
            , 0
        );
        ThemeColorSet backgroundGradient = ThemeUtils.colorSetFor(0.1f, Theme.Uc);
        setBackground(backgroundDrawable);
        ThemeUtils.registerBackground(this, backgroundDrawable
            , null
            , backgroundGradient
            , theme
        );
        ViewGroup textContainer = l5_2.e(context, LinearLayout.VERTICAL);
        // Weight 1 lets the text column take whatever horizontal space the thumbnail and close
        // button leave.
        container.addView(textContainer, LayoutUtils.newLinearParamsWeightGravity(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, Gravity.LEFT));
        LinearLayout name = new LinearLayout(context);
        name.setOrientation(LinearLayout.HORIZONTAL);
        textContainer.addView(name, LayoutUtils.newLinearParamsFull(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, Gravity.LEFT | Gravity.TOP, 0, 0, 0, 0));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        ThemeUtils.bindTextColor(titleView
            , Theme.G6
            , theme
        );
        titleView.setTypeface(AndroidUtilities.bold());
        name.addView(titleView, LayoutUtils.newLinearParamsWeightGravity(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, Gravity.CENTER_VERTICAL));
        NotificationCenter.listenEmojiLoading(titleView);
        dateView = new TextView(context);
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        ThemeUtils.bindTextColor(dateView
            , Theme.G6
            , theme
        );
        ViewUtils.applyPressEffect(dateView, 0.1f, 1.5f);
        dateView.setPadding(AndroidUtilities.dp(6.33f), 0, AndroidUtilities.dp(6.33f), 0);
        Drawable dateBackgroundDrawable = Theme.createRoundRectDrawable(AndroidUtilities.dp(9f), Theme.multAlpha(0.1f, Theme.getColor(Theme.Uc, theme)));
        ThemeColorSet dateBackgroundGradient = ThemeUtils.colorSetFor(0.1f, Theme.Uc);
        dateView.setBackground(dateBackgroundDrawable);
        ThemeUtils.registerBackground(dateView
            , dateBackgroundDrawable
            , dateBackgroundGradient
            , null
            , theme
        );
        // This label's text width is subtracted in both bind methods when deciding whether the
        // title fits on one line.
        dateView.setText(LocaleController.getString(R.string.History, null));
        name.addView(dateView, LayoutUtils.newLinearParamsFull(ViewGroup.LayoutParams.WRAP_CONTENT, 0x00000011, 0f, Gravity.LEFT | Gravity.CENTER_VERTICAL, 5, 1, 0, 0));
        subtitleView = new TextView(context);
        // Hidden until a bind method finds the combined title too wide and moves the ad title
        // here.
        subtitleView.setVisibility(View.GONE);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        ThemeUtils.bindTextColor(subtitleView
            , Theme.G6
            , theme
        );
        subtitleView.setTypeface(AndroidUtilities.bold());
        textContainer.addView(subtitleView, LayoutUtils.newLinearParamsMargins(0f, 0f, 0f, 2f, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NotificationCenter.listenEmojiLoading(subtitleView);
        textView = new LinksTextView(context, null);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        ThemeUtils.bindLinkColor(textView
            , Theme.Uc
            , theme
        );
        ThemeUtils.bindTextColor(textView
            , Theme.G6
            , theme
        );
        textContainer.addView(textView, LayoutUtils.newLinearParamsMargins(0f, 0f, 0f, 0f, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NotificationCenter.listenEmojiLoading(textView);
        thumbView = new c9_2(context);
        thumbView.setRoundRadius(AndroidUtilities.dp(4f));
        // Starts hidden; bindMessage and bindItem decide between showing this and showing the
        // close button.
        thumbView.setVisibility(View.GONE);
        container.addView(thumbView, LayoutUtils.newLinearParamsGravityIntMargins(48, 48, Gravity.TOP | Gravity.RIGHT, 10, 0, 2, 2));
        closeButton = new ImageView(context);
        closeButton.setBackground(Theme.createCircleSelector(5
            , Theme.multAlpha(0.2f
                , Theme.getColor(Theme.W5, theme)
            )
            , Color.WHITE
        ));
        ViewUtils.applyPressEffect(closeButton);
        closeButton.setImageResource(R.drawable.msg_close);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils.setColorFilter(closeButton
            , Theme.Re
            , theme
            , PorterDuff.Mode.SRC_IN
        );
        // This initial listener remains until reset() clears it or bindMessage replaces it.
        closeButton.setOnClickListener(new SimpleClickListener(23));
        closeButton.setVisibility(View.GONE);
        container.addView(closeButton, LayoutUtils.newLinearParamsGravityIntMargins(32, 32, Gravity.TOP | Gravity.RIGHT, 10, 3, 0, 2));
    }

    /**
     * Non-null only while a PreviewAd is bound. bindMessage uses it to decide whether to reset,
     * and onSizeChanged uses it to decide whether to rebind.
     */
    public PreviewAd item;
    public final ActionBarHost theme;
    public final LinearLayout container;
    public final c9_2 thumbView;
    public final TextView titleView,dateView,subtitleView;
    public final LinksTextView textView;
    public final ImageView closeButton;
    /**
     * bindItem compares these by reference with its new arguments to decide whether handlers must
     * be rebound.
     */
    public Runnable onTapRunnable, onHeaderRunnable, onImageRunnable;

    public final ClickBinder tokenCounter = new ClickBinder();
    public static final int DEFAULT_FLAGS = 0;
    public final void reset() {
        // The generation is bumped here as well as in bindItem, so each reset starts a new
        // generation of bindings.
        tokenCounter.generation++;
        for(View view : new View[] {
            this, container
            , textView, titleView
            , subtitleView, dateView
            , closeButton
        }) {
            // Clearing pressed state and both listener kinds on all seven views keeps a recycled
            // bar from showing a stale highlight or firing an old handler.
            view.setPressed(false);
            view.setOnTouchListener(null);
            view.setOnClickListener(null);
        }
        dateView.setContentDescription(null);
        // With item and runnables nulled, the next bindItem always sees changed inputs and rebinds
        // every handler removed above.
        item = null;
        onImageRunnable = null;
        onHeaderRunnable = null;
        onTapRunnable = null;
        // Only the image is cleared; visibility of the thumbnail and close button is left for the
        // next bind to set.
        thumbView.setImageBitmap(null);
    }

    public final void bindMessage(ChatActivityView view, MessageObject object, se_2 cancelCallback, se_2 listener) {
        // A null message leaves the view exactly as it was.
        if(object == null) return;
        // reset runs only when a PreviewAd was bound, dropping its runnables and listeners before
        // message data replaces it.
        if(item != null) reset();
        // Used as a flag: 1 when a thumbnail is shown, which reserves an extra 58dp in the width
        // check below.
        int pageText = 0;
        CharSequence message;
        String adId = object.sponsoredUrl;
        CharSequence text = EmojiHelper.replaceEmoji(object.sponsoredTitle, this.titleView.getPaint().getFontMetricsInt(), false);
        message = EmojiHelper.replaceEmoji(object.messageText, this.textView.getPaint().getFontMetricsInt(), false);
        // Media counts only if it has a document or a photo. Media with neither falls through to
        // the sponsoredPhoto check, or to the close-button case.
        if(object.sponsoredMedia != null && (object.sponsoredMedia.document != null || object.sponsoredMedia.photo != null)) {
        thumbView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
            if(object.sponsoredMedia.document != null) {
            TLRPC.PhotoSize thumb = b8_2.w(object.sponsoredMedia.document.thumbs, 48, false, null, false);
            this.thumbView.g(
                0
                , 0L
                , null
                , "48_48"
                , "48_48"
                , null
                , pc_2.b(object.sponsoredMedia.document)
                , pc_2.c(thumb, object.sponsoredMedia.document)
            );
                } else if(object.sponsoredMedia.photo != null) {
            TLRPC.PhotoSize small = b8_2.w(object.sponsoredMedia.photo.sizes, 48, true, null, true);
            TLRPC.PhotoSize big = b8_2.w(object.sponsoredMedia.photo.sizes, 48, true, small, false);
            this.thumbView.g(
                0
                , 0L
                , null
                , "48_48"
                , "48_48"
                , null
                , pc_2.i(small, object.sponsoredMedia.photo)
                , pc_2.i(big, object.sponsoredMedia.photo)
            );
                }
            pageText = 1;
        } else if(object.sponsoredPhoto != null) {
            TLRPC.PhotoSize small = b8_2.w(object.sponsoredPhoto.sizes, 48, true, null, true);
            TLRPC.PhotoSize big = b8_2.w(object.sponsoredPhoto.sizes, 48, true, small, false);
            this.thumbView.g(
                0
                , 0L
                , null
                , "48_48"
                , "48_48"
                , null
                , pc_2.i(small, object.sponsoredPhoto)
                , pc_2.i(big, object.sponsoredPhoto)
            );
            this.thumbView.setVisibility(View.VISIBLE);
            this.closeButton.setVisibility(View.GONE);
            pageText = 1;
        } else {
        this.thumbView.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        }
        // The span covers only the Ad prefix, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the title
        // appended after it from taking the prefix color.
        SpannableStringBuilder title = new SpannableStringBuilder(LocaleController.getString(R.string.Ad, null));
        title.setSpan(new ThemeColorSpan(
            Theme.Uc
            , theme
        )
            , 0
            , title.length()
            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The separator is a normal space followed by a thin space (U+2009).
        title.append(" \u2009").append(text);
        float pageTextWidth = this.titleView.getPaint().measureText(title.toString());
        // Available width is the display width minus 44.66dp, the date label's text width, 32dp,
        // and 58dp when a thumbnail shows. Example at density 2.625 on a 1080px display with a
        // 120px label and a thumbnail: 1080 − 117 − 120 − 84 − 152 ≈ 607px.
        float maxWidth = AndroidUtilities.displaySize.x - AndroidUtilities.dp(44.660004f);
        maxWidth = maxWidth - dateView.getPaint().measureText(dateView.getText().toString()) - AndroidUtilities.dp(32f);
        maxWidth -= AndroidUtilities.dp(pageText != 0 ? 58f : 0f);
        // When the combined title is wider, the title row keeps only the colored Ad prefix and the
        // ad title moves to the visible subtitle line.
        if(pageTextWidth > maxWidth) {
        title = new SpannableStringBuilder(LocaleController.getString(R.string.Ad, null));
        title.setSpan(new ThemeColorSpan(
            Theme.Uc
            , theme
        )
            , 0
            , title.length()
            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(text);
        } else {
        subtitleView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        textView.setText(message);
        textView.setOnLinkPressListener(new MessageLinkPressListener(this, view, object));
        // cancelCallback and listener go through ModeClickListener with modes 16 and 17. The whole
        // bar gets a MultiActionClickListener with mode 15 and the sponsored URL.
        dateView.setOnClickListener(new ModeClickListener(cancelCallback, 16));
        setOnClickListener(new MultiActionClickListener(
            this, view
            , object
            , adId
            , 15
        ));
        closeButton.setOnClickListener(new ModeClickListener(listener, 17));
    }

    public final void bindItem(PreviewAd item, Runnable onTapRunnable, Runnable onHeaderRunnable, Runnable onImageRunnable) {
        // set is true when the item or any runnable differs by reference. A repeat call with
        // identical arguments refreshes text and visibility but skips the generation bump and
        // every bind call.
        boolean set = false;
        if(this.item != item
                || this.onTapRunnable != onTapRunnable
                || this.onHeaderRunnable != onHeaderRunnable
                || this.onImageRunnable != onImageRunnable) {
            set = true;
        }
        if(set) tokenCounter.generation++;
        this.item = item;
        this.onTapRunnable = onTapRunnable;
        this.onHeaderRunnable = onHeaderRunnable;
        this.onImageRunnable = onImageRunnable;
        // item must be non-null, since its texts are read unconditionally here.
        CharSequence text = EmojiHelper.replaceEmoji(item.texts.title, this.titleView.getPaint().getFontMetricsInt(), false);
        SpannableStringBuilder title = new SpannableStringBuilder(LocaleController.getString(R.string.Ad, null));
        // ForegroundColorSpan stores the color resolved at bind time, so the prefix keeps that
        // color until the next bind.
        title.setSpan(new ForegroundColorSpan(Theme.getColor(Theme.Uc, theme)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.append(" · ").append(text);
        // Before the first layout the measured width is 0, so the display width is used as an
        // estimate. onSizeChanged triggers a rebind once the real width differs.
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : AndroidUtilities.displaySize.x;
        float pageTextWidth = this.titleView.getPaint().measureText(title.toString());
        // Reserves 64dp, plus 58dp when a picture is shown, plus the date label's width. Example
        // at density 3 with a 1000px view, a picture and a 90px label: 1000 − 366 − 90 = 544px for
        // the title.
        float maxWidth = width - AndroidUtilities.dp(64 + (item.picture == null ? 0 : 58));
        maxWidth -= dateView.getPaint().measureText(dateView.getText().toString());
        if(pageTextWidth > maxWidth) {
        title = new SpannableStringBuilder(LocaleController.getString(R.string.Ad, null));
        subtitleView.setText(text);
        subtitleView.setVisibility(View.VISIBLE);
        } else {
        subtitleView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        // Accessibility text: a fixed label joined to the History string by a middle dot.
        dateView.setContentDescription("Fernlight \u00b7 " + LocaleController.getString(R.string.History, null));
        text = EmojiHelper.replaceEmoji(item.texts.text, this.textView.getPaint().getFontMetricsInt(), false);
        this.textView.setText(text);
        // Restores body defaults of 13dip, unlimited lines and no ellipsis. It also removes the
        // link listener that bindMessage installs, so link presses do nothing here.
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        this.textView.setMaxLines(Integer.MAX_VALUE);
        this.textView.setEllipsize(null);
        this.textView.setOnLinkPressListener(null);
        if(set) {
            // The header runnable goes to the date label, the image runnable to the close button,
            // and the tap runnable to the container, body, title and subtitle.
            tokenCounter.bind(onHeaderRunnable, dateView);
            tokenCounter.bind(onImageRunnable, closeButton);
            tokenCounter.bind(onTapRunnable, container);
            tokenCounter.bind(onTapRunnable, textView);
            tokenCounter.bind(onTapRunnable, titleView);
            tokenCounter.bind(onTapRunnable, subtitleView);
        }
        // The close button appears only when item.picture is null. The thumbnail shows only when it is
        // not null.
        closeButton.setVisibility(item.picture == null ? View.VISIBLE : View.GONE);
        thumbView.setImageBitmap(item.picture);
        thumbView.setVisibility(item.picture == null ? View.GONE : View.VISIBLE);
        if(set) {
            // The root view gets the same tap runnable, bound last, after thumbnail and close
            // button visibility are settled.
            tokenCounter.bind(onTapRunnable, this);
        }
    }

    @Override public final void onSizeChanged(int w, int h, int _w, int _h) {
        super.onSizeChanged(w, h, _w, _h);
        // Only width changes matter, because title fitting depends on width. post defers the
        // rebind until after the current layout pass rather than binding during it.
        if(w != _w && item != null) {
            post(new PreviewRebindRunnable(
                this
                , 0
            ));
        }
    }
}
