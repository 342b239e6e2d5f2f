/*
 * Runs a bottom sheet for choosing up to maxSelection countries. The constructor builds a fixed
 * header (search field, chip area, footer), a bottom counter button and the list, then requests
 * the country list in the current language. onCountriesLoaded flattens the letter groups into
 * sections and restores preselected chips. Selection state is the selectedCountries map plus its
 * matching chips; CountryClickListener, CountryPickerClickListener and onCountryClick change it,
 * and each refreshes the list and counter after changing the map. Two animators report to
 * onAnimationStep: the one created with 3 moves the chip offset, clip and footer, and the one
 * created with 4 shows the header button while the keyboard is up.
 */
package app.countrypicker;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import animation.AnimatedFlag;
import animation.AnimatedValue;
import animation.AnimationListener;

import buttons.CounterButton;

import chat.RequestHandler;

import clicks.HeaderContainer;
import app.clicks.SizeCallback;

import app.delegate.TaggedDelegate;

import app.ui.helpers.LayoutUtils;
import app.ui.helpers.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LimitValue;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.Cells.HeaderActionCell;
import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.Components.BaseListAdapter;
import org.telegram.ui.Components.CountryChip;
import org.telegram.ui.Components.CountryChipsLayout;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListBottomSheet;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SearchBar;
import org.telegram.ui.Components.ViewAnimations;

import pages.ResponseAction;

import r0.a0_2;

import search.HeaderButton;
import app.search.ScrollListener;

import v4.j_2;

import watchers.SearchTextWatcher;

import widgets.SearchEditText;

public final class CountryPickerActivity extends ListBottomSheet implements AnimationListener {
	public static final int VIEW_TYPE_COUNTRY;
	public final FrameLayout bottomContainer;
	public final Rect clipRect;
	public final HeaderContainer container;
	public final CounterButton counterView;
	public final HeaderActionCell footerCell;
	/**
	 * Countries grouped under a letter key, filled from the loaded pair.
	 */
	public final HashMap<String, List<TLRPC.TL_help_country>> countriesByLetter;
	/**
	 * Flat list of every country in letter order, built from countriesByLetter.
	 */
	public final ArrayList<Object> sections;
	public final CountryChipsLayout selectedCountriesView;
	/**
	 * Current selection keyed by ISO2 code, mapped to the chip shown for it; its size drives the
	 * counter and the limit check.
	 */
	public final HashMap<String, CountryChip> selectedCountries;
	public final HeaderButton resetButton;
	/**
	 * Read once from the account's app config when the sheet is constructed.
	 */
	public final int maxSelection;
	/**
	 * Codes to restore as chips once the list loads; null means none. It only takes effect if it
	 * is set before onCountriesLoaded runs.
	 */
	public HashSet<String> preselectedIsos;
	public ItemListAdapter listView;
	/**
	 * The single chip currently in its deleting state, or null.
	 */
	public CountryChip lastSelectedCell;
	public final ArrayList<String> letters;
	/**
	 * When set, its target receives the selected codes on confirm.
	 */
	public TaggedDelegate selectionSheet;
	public String pendingQuery;
	/**
	 * Last chip-area offset sent to translationAnimator, kept so that repeated equal heights start
	 * no new animation.
	 */
	public int searchBarOffset;
	/**
	 * True while a keyboard inset is present; its progress drives the header button's visibility.
	 */
	public final AnimatedFlag insetsAnimator;
	/**
	 * Animated chip-area offset that shifts the clip top, the footer and the divider.
	 */
	public final AnimatedValue translationAnimator;

	static {
		VIEW_TYPE_COUNTRY = 0;
	}

	@Override
	public final void onSlideOffset(final float n, final int n2) {
	}

	public CountryPickerActivity(final Context context, final ActionBarHost resourcesProvider) {
		super(context, resourcesProvider, true);
		this.translationAnimator = new AnimatedValue(3, this, AnimationConstants.DEFAULT_EASING, 350L);
		this.insetsAnimator = new AnimatedFlag(4, this, AnimationConstants.DEFAULT_EASING, 320L, false);
		this.countriesByLetter = new HashMap<String, List<TLRPC.TL_help_country>>();
		this.letters = new ArrayList<String>();
		this.sections = new ArrayList<Object>();
		this.selectedCountries = new HashMap<String, CountryChip>();
		this.clipRect = new Rect();
		this.keyboardAware = true;
		this.showShadow = false;
		this.showHandle = false;
		this.stickyHeader = false;
		this.maxSelection = ((LimitValue) MessagesController.getInstance(this.currentAccount).appConfig.countriesLimit.state).max;
		AndroidUtilities.applyWindowFlags(this.getWindow());
		final RecyclerListView recyclerListView = this.recyclerListView;
		final int padding = super.backgroundPaddingLeft;
		final int n2 = AndroidUtilities.navigationBarHeight;
		// The bottom padding of navigation bar plus 68dp leaves room for the counter button row,
		// so the last rows can scroll above it.
		recyclerListView.setPadding(padding, 0, padding, n2 + AndroidUtilities.dp(68.0f));
		this.recyclerListView.setClipToPadding(false);
		this.recyclerListView.j(new ScrollListener(this, 1));
		this.recyclerListView.setOnItemClickListener(new CountryClickListener(context, this, resourcesProvider));
		(this.counterView = new CounterButton(context, resourcesProvider, true)).setRound();
		this.counterView.setCountFilled(true);
		this.counterView.setText(LocaleController.getString(2131745761, null));
		// The counter and the header button show the same label, and both apply the selection and
		// dismiss (actions 0 and 1).
		this.counterView.setOnClickListener(new CountryPickerClickListener(this, 0));
		this.resetButton = new HeaderButton(this, context);
		ThemeUtils.bindTextColor(this.resetButton, Theme.keyHeaderButton, resourcesProvider);
		this.resetButton.setText(LocaleController.getString(2131745761, null));
		this.resetButton.setTypeface(AndroidUtilities.bold());
		this.resetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		this.resetButton.setGravity(Gravity.CENTER);
		this.resetButton.setPadding(AndroidUtilities.dp(16.0f), 0, AndroidUtilities.dp(16.0f), 0);
		// Starts hidden; insetsAnimator progress later reveals it.
		this.resetButton.setVisibility(View.GONE);
		ViewUtils.applyPressEffect(this.resetButton);
		this.header.getSheetActionBar().addView(this.resetButton, LayoutUtils.newLinearParamsGravityIntMargins(-2, 48, 16, 12, 0, 12, 0));
		this.resetButton.setOnClickListener(new CountryPickerClickListener(this, 1));
		final SearchBar searchBar = new SearchBar(context, resourcesProvider);
		final String hint = LocaleController.getString(2131746945, null);
		final SearchEditText editText = searchBar.editText;
		editText.setHint(hint);
		editText.addTextChangedListener(new SearchTextWatcher(this, 1));
		(this.selectedCountriesView = new CountryChipsLayout(context, this.currentAccount)).setDelegate(new KeyboardInsetsListener(this));
		(this.container = new HeaderContainer(context, this, resourcesProvider)).setPadding(super.backgroundPaddingLeft, 0, super.backgroundPaddingLeft, 0);
		this.container.addView(searchBar, LayoutUtils.newFrameParamsSizedWithMargins(-1, 40.0f, 48, 10.0f, 0.0f, 10.0f, 0.0f));
		this.container.addView(this.selectedCountriesView, LayoutUtils.newFrameParamsSizedWithMargins(-1, 144.0f, 48, -3.0f, 40.0f, -3.0f, 0.0f));
		(this.footerCell = new HeaderActionCell(18, context, resourcesProvider)).setTranslationY((float)AndroidUtilities.dp(48.0f));
		this.footerCell.setTextAndAction(LocaleController.getString(2131745625, null), LocaleController.getString(2131751457, null), new CountryPickerClickListener(this, 2));
		this.container.addView(this.footerCell, LayoutUtils.newFrameParamsSized(-1, 32, 48));
		// The header stack is 216dp: 40 for search, 144 for chips and 32 for the footer. The
		// footer starts 48dp down and later follows the chip offset.
		this.containerView.addView(this.container, LayoutUtils.newFrameParamsSized(-1, 216, 48));
		final FrameLayout buttonLayout = new FrameLayout(context);
		buttonLayout.setPadding(super.backgroundPaddingLeft + AndroidUtilities.dp(10.0f), AndroidUtilities.dp(10.0f), super.backgroundPaddingLeft + AndroidUtilities.dp(10.0f), AndroidUtilities.navigationBarHeight + AndroidUtilities.dp(10.0f));
		buttonLayout.addView(this.counterView, LayoutUtils.newFrameParamsByWidth(48.0f, -1));
		this.containerView.addView(buttonLayout, LayoutUtils.newFrameParamsSized(-1, -2, 80));
		(this.bottomContainer = new FrameLayout(context)).setTranslationY((float)(-AndroidUtilities.navigationBarHeight - AndroidUtilities.dp(68.0f)));
		this.containerView.addView(this.bottomContainer, LayoutUtils.newFrameParamsSized(-1, 150, 80));
		final j_2 itemAnimator = new j_2();
		itemAnimator.n(350L);
		itemAnimator.o(AnimationConstants.DEFAULT_EASING);
		itemAnimator.C = false;
		itemAnimator.m = false;
		this.recyclerListView.setItemAnimator(itemAnimator);
		this.recyclerListView.i(new DividerDecoration(this, resourcesProvider));
		final ResponseAction act = new ResponseAction(this, 6);
		// The request goes through the selected account's connection, while maxSelection came from
		// currentAccount's config.
		final ConnectionsManager instance = ConnectionsManager.getInstance(AccountRegistry.selectedAccount);
		final TLRPC.TL_help_getCountriesList tl_help_getCountriesList = new TLRPC.TL_help_getCountriesList();
		if (LocaleController.getInstance().currentLocale != null) {
			tl_help_getCountriesList.lang_code = LocaleController.getInstance().currentLocale.langCode;
		}
		else {
			// With no app locale, the default locale's language code is sent as lang_code.
			tl_help_getCountriesList.lang_code = Locale.getDefault().getLanguage();
		}
		instance.sendRequest(tl_help_getCountriesList, new RequestHandler(act, 1));
		// Registers a KeyboardInsetsListener with rootLayout; its J0 reports window insets back to
		// this sheet.
		a0_2.i(this.rootLayout, new KeyboardInsetsListener(this));
	}

	public static void onCountriesLoaded(final CountryPickerActivity activity, final Pair pair) {
		final HashMap<String, CountryChip> selectedCountries = activity.selectedCountries;
		final HashMap<String, List<TLRPC.TL_help_country>> countriesByLetter = activity.countriesByLetter;
		// pair.first maps each letter to its countries and pair.second gives the letter order.
		// Both are appended, so calling this more than once duplicates entries.
		countriesByLetter.putAll((Map) pair.first);
		final ArrayList<String> letters = activity.letters;
		letters.addAll((Collection) pair.second);
		// sections follows the letters' order.
		for (String letter : letters) new MapEntryConsumer(activity, 0).accept(letter, countriesByLetter.get(letter));
		final HashSet<String> preselectedIsos = activity.preselectedIsos;
		if (preselectedIsos != null) {
			// Restore a chip for every preselected country code found in the list
			for (String iso : preselectedIsos) {
				// Scans every letter group in turn and stops at the first ISO2 match. A code with
				// no match adds no chip, and restored chips are not checked against maxSelection.
				TLRPC.TL_help_country found = null;
				final int size = letters.size();
				search:
				for (int i = 0; i < size; i++) {
					final Iterator iterator = ((List) countriesByLetter.get(letters.get(i))).iterator();
					while (iterator.hasNext()) {
						final TLRPC.TL_help_country country = (TLRPC.TL_help_country) iterator.next();
						if (TextUtils.equals(iso, country.iso2)) {
							found = country;
							break search;
						}
					}
				}
				if (found != null) {
					final CountryChip chip = new CountryChip(activity.getContext(), found);
					chip.setOnClickListener(new CountryPickerClickListener(activity, 3));
					activity.selectedCountriesView.addChip(chip);
					selectedCountries.put(found.iso2, chip);
				}
			}
		}
		// A single list update and counter refresh follow once all sections and chips are in
		// place.
		activity.listView.update(true);
		activity.counterView.setCount(selectedCountries.size(), true);
	}

	@Override
	public final BaseListAdapter createAdapter(RecyclerListView list) {
		this.listView = new ItemListAdapter(list, getContext(), this.currentAccount, 0, true, new SizeCallback(this, 1), this.resourcesProvider);
		this.listView.drawBackground = false;
		return this.listView;
	}

	@Override
	public final CharSequence getTitle() {
		return LocaleController.getString(2131753288, null);
	}

	@Override
	public final void onLayoutChanged() {
		this.updateClipBounds();
		this.updateBottomOffset();
	}

	/**
	 * Clips the list to the area between the header and the counter row, so rows scrolled under
	 * either one are not drawn.
	 */
	public final void updateClipBounds() {
		final int n = AndroidUtilities.statusBarHeight;
		final int currentActionBarHeight = ActionBar.getCurrentActionBarHeight();
		final int l = AndroidUtilities.dp(56.0f);
		// For example, a status bar of 72, an action bar of 168, 56dp of 168 and an offset of 0
		// give a top of 408; as chips grow the offset, the top moves down.
		final int n2 = n + currentActionBarHeight + l + (int) this.translationAnimator.value;
		final int n3 = super.containerView.getMeasuredHeight() - AndroidUtilities.navigationBarHeight - AndroidUtilities.dp(34.0f);
		final Rect clipRect = this.clipRect;
		// Only redraw when the clip area actually moved
		final boolean changed = clipRect.top != n2 || clipRect.bottom != n3;
		clipRect.set(0, n2, super.containerView.getMeasuredWidth(), n3);
		this.recyclerListView.setClipBounds(clipRect);
		if (changed) {
			this.recyclerListView.invalidate();
		}
	}

	/**
	 * Moves the header container to follow the list's first counted row as it scrolls.
	 */
	public final void updateBottomOffset() {
		float y = (float) AndroidUtilities.displaySize.y;
		// Find the top of the first country row
		for (int i = 0; i < this.recyclerListView.getChildCount(); ++i) {
			final View child = this.recyclerListView.getChildAt(i);
			// Children whose RecyclerView.R value is 0 or less are skipped; if no child qualifies,
			// y stays at the display height.
			if (RecyclerView.R(child) >= 1 && child.getY() < y) {
				y = child.getY();
			}
		}
		final int m = AndroidUtilities.statusBarHeight;
		final int currentActionBarHeight = ActionBar.getCurrentActionBarHeight();
		// The header never rises above status bar plus action bar and otherwise sits 8dp below the
		// topmost counted child. With bars totalling 240 and a top child at 100, it stays at 240.
		final float max = Math.max((float)(m + currentActionBarHeight), y + AndroidUtilities.dp(8.0f));
		if (this.container.getTranslationY() != max) {
			this.container.setTranslationY(max);
			this.recyclerListView.invalidate();
		}
	}

	public final void onCountryClick(final View view) {
		final CountryChip lastSelectedCell = (CountryChip)view;
		// Chips delete in two taps: the first marks a chip as deleting and cancels any other, and
		// a second tap on that same chip removes it from the view and the map.
		if (lastSelectedCell.isDeleting) {
			this.lastSelectedCell = null;
			this.selectedCountriesView.removeChip(lastSelectedCell);
			final String countryIso2 = lastSelectedCell.getCountryIso2();
			this.selectedCountries.remove(countryIso2);
			this.counterView.setCount(this.selectedCountries.size(), true);
			this.listView.update(true);
		}
		else {
			final CountryChip lastSelectedCell2 = this.lastSelectedCell;
			if (lastSelectedCell2 != null) {
				lastSelectedCell2.cancelDeleting();
			}
			(this.lastSelectedCell = lastSelectedCell).startDeleting();
		}
	}

	@Override
	public final void onAnimationStep(final int n, final float n2, float translation, final AnimatedValue animatedValue) {
		// Dispatches by animator id: 3 is translationAnimator and 4 is insetsAnimator; other ids
		// do nothing.
		if (n != 3) {
			if (n == 4) {
				ViewAnimations.applyVisibilityProgress((View)this.resetButton, n2);
			}
			return;
		}
		this.updateClipBounds();
		// The footer sits at the animated chip offset plus 48dp. The incoming third argument is
		// overwritten.
		translation = n2 + AndroidUtilities.dp(48.0f);
		this.footerCell.setTranslationY(translation);
		this.container.invalidate();
	}
}
