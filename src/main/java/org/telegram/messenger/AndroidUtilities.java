package org.telegram.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class AndroidUtilities {

    /** The easing of programmatic list scrolls. */
    public static final android.view.animation.Interpolator scrollInterpolator = new android.view.animation.DecelerateInterpolator(2f);
    /** The easing of a picker list centring its chosen row. */
    public static final android.view.animation.Interpolator smoothInterpolator = new android.view.animation.DecelerateInterpolator();

    /** Lays a sheet's window out edge to edge, under the system bars, with the keyboard reported as insets. */
    public static void applyWindowFlags(android.view.Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        }
    }

    public static float density = 1;
    public static Point displaySize = new Point();
    public static int statusBarHeight;
    public static int navigationBarHeight;
    public static float refreshRate = 60;
    public static final RectF rectTmp = new RectF();

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** Reads the display's density and size; ApplicationLoader calls it at start and on configuration changes. */
    public static void checkDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null && manager.getDefaultDisplay() != null) {
            manager.getDefaultDisplay().getSize(displaySize);
            refreshRate = manager.getDefaultDisplay().getRefreshRate();
        } else {
            displaySize.set(metrics.widthPixels, metrics.heightPixels);
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        }
        id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationBarHeight = context.getResources().getDimensionPixelSize(id);
        }
    }

    /** The medium-weight typeface of buttons and titles. */
    public static Typeface getTypeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /**
     * The app's window root views that are shown, bottom-most first (the last one is the top-most
     * window); null when they can't be read.
     */
    public static java.util.List<View> getVisibleViews() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            java.util.List<?> views = (java.util.List<?>) field.get(instance);
            java.util.ArrayList<View> result = new java.util.ArrayList<>();
            for (Object view : views) {
                if (view instanceof View && ((View) view).isShown()) {
                    result.add((View) view);
                }
            }
            return result;
        } catch (Throwable e) {
            FileLog.e(e);
            return null;
        }
    }

    /** A duration in seconds as "h:mm:ss" (hours only when there are any; without seconds "h:mm"); isLong is unused. */
    public static String formatDuration(int seconds, boolean isLong, boolean withSeconds) {
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        if (!withSeconds) {
            return String.format(java.util.Locale.US, "%d:%02d", h, m);
        }
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s) : String.format(java.util.Locale.US, "%d:%02d", m, s);
    }

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(density * value);
    }

    public static float dpf2(float value) {
        return density * value;
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            uiHandler.post(runnable);
        } else {
            uiHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    public static Typeface bold() {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * "first last" with each word that starts with the query marked in the link colour; a name with no such
     * word is returned plain.
     */
    /** Whether the app is locked by its passcode (nothing may be sent for it then). */
    public static boolean isLocked(boolean checkTimeout) {
        return PushSettings.isActive();
    }

    public static CharSequence generateSearchName(String first, String last, String query) {
        String name = first == null ? "" : first.trim();
        if (last != null && !last.trim().isEmpty()) {
            name = name.isEmpty() ? last.trim() : name + " " + last.trim();
        }
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(name);
        String lower = name.toLowerCase();
        String q = query == null ? "" : query.toLowerCase();
        if (q.isEmpty()) {
            return builder;
        }
        int index = lower.indexOf(q);
        while (index >= 0) {
            if (index == 0 || lower.charAt(index - 1) == ' ') {
                builder.setSpan(new android.text.style.ForegroundColorSpan(org.telegram.ui.ActionBar.Theme.getColor(org.telegram.ui.ActionBar.Theme.key_buttonText)),
                        index, index + q.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = lower.indexOf(q, index + 1);
        }
        return builder;
    }

    /** The text with each place the query occurs (any case) marked in the link colour; an empty query leaves it plain. */
    public static CharSequence highlightText(CharSequence text, String query, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(text == null ? "" : text);
        if (query == null || query.isEmpty()) {
            return builder;
        }
        String lower = builder.toString().toLowerCase();
        String q = query.toLowerCase();
        for (int index = lower.indexOf(q); index >= 0; index = lower.indexOf(q, index + q.length())) {
            builder.setSpan(new android.text.style.ForegroundColorSpan(org.telegram.ui.ActionBar.Theme.getColor(org.telegram.ui.ActionBar.Theme.key_buttonText, resourcesProvider)),
                    index, index + q.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Hands a saved file to the system media scanner, so it shows in the gallery. */
    public static void addToGallery(String path) {
        if (path == null) {
            return;
        }
        android.media.MediaScannerConnection.scanFile(ApplicationLoader.applicationContext, new String[]{path}, null, null);
    }

    /** Whether the app runs in its tablet layout (smallest screen width of 600dp and up). */
    public static boolean isTablet() {
        return ApplicationLoader.applicationContext != null
            && ApplicationLoader.applicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The text with "<br>" as line breaks and each "**...**" or "<b>...</b>" part in bold, tags removed. */
    public static android.text.SpannableStringBuilder replaceTags(String str) {
        if (str == null) {
            str = "";
        }
        String text = str.replace("<br>", "\n").replace("<b>", "**").replace("</b>", "**");
        android.text.SpannableStringBuilder out = new android.text.SpannableStringBuilder();
        int start = -1;
        int i = 0;
        while (i < text.length()) {
            if (text.startsWith("**", i)) {
                if (start < 0) {
                    start = out.length();
                } else {
                    out.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), start, out.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = -1;
                }
                i += 2;
            } else {
                out.append(text.charAt(i++));
            }
        }
        return out;
    }

    /** The text (which may hold spans, e.g. links) with each "**...**" part in bold, tags removed. */
    public static android.text.SpannableStringBuilder replaceTags(CharSequence text, boolean bold) {
        android.text.SpannableStringBuilder out = new android.text.SpannableStringBuilder(text == null ? "" : text);
        int start;
        while ((start = out.toString().indexOf("**")) >= 0) {
            int end = out.toString().indexOf("**", start + 2);
            if (end < 0) {
                break;
            }
            out.delete(end, end + 2);
            out.delete(start, start + 2);
            if (bold) {
                out.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), start, end - 2, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return out;
    }

    /** Sets the view's margins (pixels) when they differ. */
    public static void updateViewMargins(android.view.View view, int left, int top, int right, int bottom) {
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (params.leftMargin != left || params.topMargin != top || params.rightMargin != right || params.bottomMargin != bottom) {
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /** The text with each '>' shown as an arrow (with bold: a heavier one). */
    public static CharSequence replaceArrows(CharSequence text, boolean bold) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(text);
        for (int i = 0; i < builder.length(); i++) {
            if (builder.charAt(i) == '>') {
                builder.replace(i, i + 1, bold ? "\u276F" : "\u203A");
            }
        }
        return builder;
    }

    public static android.text.SpannableStringBuilder replaceSingleTag(String str, Runnable onClick) {
        android.text.SpannableStringBuilder out = new android.text.SpannableStringBuilder(str == null ? "" : str);
        int start = out.toString().indexOf("**");
        int end = start < 0 ? -1 : out.toString().indexOf("**", start + 2);
        if (end < 0) {
            return out;
        }
        out.delete(end, end + 2);
        out.delete(start, start + 2);
        out.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClick != null) {
                    onClick.run();
                }
            }

            @Override
            public void updateDrawState(android.text.TextPaint paint) {
                paint.setColor(paint.linkColor);
                paint.setUnderlineText(false);
            }
        }, start, end - 2, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return out;
    }

    /** Runs the action on each child view of the list. */
    public static void forEachViews(android.view.ViewGroup list, java.util.function.Consumer<View> action) {
        for (int i = 0; i < list.getChildCount(); i++) {
            action.accept(list.getChildAt(i));
        }
    }

    /** A coordinate rounded to 6 decimal places (about 0.1 m), as sent in geo points. */
    public static double fixCoordinate(double value) {
        return Math.round(value * 1000000.0) / 1000000.0;
    }

    /** Dark (light=false) or light navigation bar icons for the activity's window. */
    public static void setLightNavigationBar(Activity activity, boolean light) {
        if (activity != null) {
            setLightBars(activity.getWindow(), View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
        }
    }

    /** Dark (light=false) or light status bar icons for the window. */
    public static void setLightStatusBar(android.view.Window window, boolean light) {
        setLightBars(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    private static void setLightBars(android.view.Window window, int flag, boolean light) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
    }

    /** Writes the bitmap to the cache directory under name for sharing; its content Uri, or null when it can't be written. */
    public static android.net.Uri saveBitmapForShare(android.graphics.Bitmap bitmap, String name, android.graphics.Bitmap.CompressFormat format) {
        java.io.File file = new java.io.File(ApplicationLoader.applicationContext.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(format, 87, out);
            return androidx.core.content.FileProvider.getUriForFile(ApplicationLoader.applicationContext, ApplicationLoader.applicationContext.getPackageName() + ".provider", file);
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    /**
     * Opens a file in an app that shows its type (from mimeType, or else from the name's extension),
     * through the app's FileProvider; false when there is no file, no activity or no such app, or the
     * file lies outside the app's folders. inApp asks to show it inside this app, which has no viewer
     * of its own, so every file goes out.
     */
    public static boolean openFile(java.io.File file, String name, String mimeType, Activity activity, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider, boolean inApp) {
        if (file == null || activity == null || !file.exists()) {
            return false;
        }
        if (mimeType == null && name != null && name.lastIndexOf('.') >= 0) {
            mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT));
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        try {
            intent.setDataAndType(androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file), mimeType != null ? mimeType : "*/*");
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException | IllegalArgumentException e) {
            FileLog.e(e);
            return false;
        }
    }
    public static float interpolate(float fraction, int from, int to) {
        return from + (to - from) * fraction;
    }

    public static void performHaptic(View view) {
        if (view != null) {
            view.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
        }
    }

    public static Point getRealScreenSize() {
        android.util.DisplayMetrics metrics = ApplicationLoader.applicationContext.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The system bar insets (status, navigation and cutout bars) of the insets, or zero when there are none. */
    public static i0.c_2 getSystemInsets(r0.l1_2 insets, boolean ignoringVisibility) {
        if (insets == null || insets.insets == null) {
            return i0.c_2.e;
        }
        if (android.os.Build.VERSION.SDK_INT < 30) {
            return ignoringVisibility
                    ? new i0.c_2(insets.insets.getStableInsetLeft(), insets.insets.getStableInsetTop(), insets.insets.getStableInsetRight(), insets.insets.getStableInsetBottom())
                    : new i0.c_2(insets.insets.getSystemWindowInsetLeft(), insets.insets.getSystemWindowInsetTop(), insets.insets.getSystemWindowInsetRight(), insets.insets.getSystemWindowInsetBottom());
        }
        android.graphics.Insets bars = ignoringVisibility
                ? insets.insets.getInsetsIgnoringVisibility(android.view.WindowInsets.Type.systemBars())
                : insets.insets.getInsets(android.view.WindowInsets.Type.systemBars());
        return new i0.c_2(bars.left, bars.top, bars.right, bars.bottom);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static float lerp(float a, float b, float f) {
        return a + f * (b - a);
    }

    /** Shakes the view sideways a few times, to show its input was refused. */
    public static void shakeView(View view) {
        if (view == null) {
            return;
        }
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, dp(-4), dp(4), dp(-3), dp(3), 0);
        animator.setDuration(300);
        animator.start();
    }

    /** A quick sideways jolt of shiftDp that springs back, then runs end (may be null). */
    public static void shakeViewSpring(float shiftDp, View view, Runnable end) {
        if (view == null) {
            return;
        }
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, dp(shiftDp), 0);
        animator.setDuration(200);
        if (end != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and asks for the keyboard; whether the keyboard took the request. */
    public static boolean showKeyboard(View view) {
        if (view == null) {
            return false;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Stores value in the one-slot holder. */
    public static void P3(int[] holder, int value) {
        holder[0] = value;
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Whether the exception tells of a full disk (ENOSPC). */
    public static boolean isStorageFullException(Exception e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            String message = t.getMessage();
            if (message != null && (message.contains("ENOSPC") || message.toLowerCase().contains("no space left"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the exception comes from the storage itself (an I/O error on the disk). */
    public static boolean isStorageException(Exception e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            String message = t.getMessage();
            if (t instanceof java.io.IOException && message != null && (message.contains("EIO") || message.contains("EROFS") || message.contains("EACCES"))) {
                return true;
            }
        }
        return false;
    }

    public static void recycleBitmap(android.graphics.Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Decodes quoted-printable bytes ("=XX" escapes; '_' is a space); null on a bad escape. */
    public static byte[] decodeQuotedPrintable(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        final java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i++) {
            final int b = bytes[i];
            if (b == '=') {
                try {
                    final int u = Character.digit((char) bytes[++i], 16);
                    final int l = Character.digit((char) bytes[++i], 16);
                    if (u < 0 || l < 0) {
                        return null;
                    }
                    buffer.write((char) ((u << 4) + l));
                } catch (Exception e) {
                    return null;
                }
            } else {
                buffer.write(b);
            }
        }
        return buffer.toByteArray();
    }

    /** The text's UTF-8 bytes. */
    public static byte[] getStringBytes(String src) {
        return src.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Lets a window added over the app draw into the display cutout too. */
    public static void adjustWindowParams(android.view.WindowManager windowManager, View view, android.view.WindowManager.LayoutParams params) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /** Draws the view (a View, typed by its role) at its size into a new bitmap; a view with no size gives a 1x1 bitmap. */
    public static android.graphics.Bitmap snapshotView(Object target) {
        View view = (View) target;
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** Puts text on the system clipboard. */
    public static void copyToClipboard(CharSequence text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ApplicationLoader.applicationContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("label", text));
    }

    /** Whether the app should confirm a copy itself: from Android 13 the system shows its own confirmation. */
    public static boolean shouldShowCopyToast() {
        return android.os.Build.VERSION.SDK_INT < 33;
    }

    /** Readies an activity for a window shown over it: what has the focus (the keyboard) lets go of it. */
    public static void prepareActivity(Activity activity) {
        if (activity != null) {
            resetFocus(activity.getCurrentFocus());
        }
    }

    /** Takes the focus off the view and what is inside it. */
    public static void resetFocus(View view) {
        if (view != null) {
            view.clearFocus();
        }
    }

    /** A byte count for people: "512 B", "1.5 KB", "10 MB", "2 GB" (one decimal below 10 units). */
    public static String formatFileSize(long size, boolean removeZero, boolean makeShort) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = value < 10 ? String.format(java.util.Locale.US, "%.1f", value) : String.valueOf((int) value);
        if (removeZero && number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + " " + units[unit];
    }
}
