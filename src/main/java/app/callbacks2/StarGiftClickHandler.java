/*
 * Routes clicks from several views of one ButtonHolder to actions chosen by kind. Kinds 0 and 1
 * run the close action, 2 and 3 select a MultilineBioCell, 4 submits the gifts placed in the
 * slots, and every other kind handles a tap on one slot. The submit path sets inProgress and dims
 * the close button to 0.25 alpha, which makes the close kinds ignore clicks until full alpha is
 * restored.
 */
package app.callbacks2;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_stars;
import app.callbacks.GiftPickCallback;
import app.fragments.PercentFormatter;
import app.ui.GiftListCallback;

public final class StarGiftClickHandler implements View.OnClickListener {

    public final ButtonHolder owner;
    public final int kind;

    public StarGiftClickHandler(ButtonHolder holder, int kind) {
        this.kind = kind;
        owner = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {

            case 0:
                // Closing is ignored while the button is not fully opaque, as in the dimmed state
                // the submit path sets.
                if (owner.closeButton.getAlpha() < 1.0F) {
                    return;
                }
                owner.closeAction.run();
                break;

			case 1:
                if (owner.closeButton.getAlpha() < 1.0F) {
                    return;
                }
                owner.closeAction.run();
                break;

			case 2:
                owner.selectCell((MultilineBioCell) view);
                break;

			case 3:
                owner.selectCell((MultilineBioCell) view);
                break;

			case 4: {
                View quickOpenCell = owner.startButton;

                GiftSlotView[] gridCells = owner.slots;

                // The click does nothing while the holder itself is not fully opaque or a submit
                // is running. Once a result is ready, the same button replays it through
                // showResult instead of submitting again.
                boolean blocked = (owner.getAlpha() < 1.0f) || owner.inProgress;
                if (!blocked) {

                    if (owner.resultReady) {
                        owner.showResult(owner.resultGifts, owner.resultGift, owner.resultSuccess, owner.resultAnimated);

                    } else {
                        ArrayList<TL_stars.StarGift> selectedGifts = new ArrayList<>();
                        for (int i1 = 0; i1 < gridCells.length; i1++) {
                            GiftSlotView cell = gridCells[i1];
                            if (cell != null && cell.gift != null) {
                                selectedGifts.add(cell.gift);
                            }
                        }

                        // With no filled slot or no delegate, the start button is shaken and
                        // nothing is submitted.
                        if (selectedGifts.isEmpty() || owner.delegate == null) {
                            AndroidUtilities.shakeView(quickOpenCell);
                        } else {

                            TextView title = owner.titleView;

                            // Flags are set before any animation starts, so a second click during
                            // the fades is already blocked by inProgress. Clearing resultReady
                            // keeps a later click from replaying an old result.
                            owner.inProgress = true;
                            owner.resultReady = false;
                            if (owner.hint != null) {
                                owner.hint.hide(true);
                                owner.hint = null;
                            }
                            title.setText("");

                            String successMsg = LocaleController.formatString(null, null, 2131749776, PercentFormatter.format(owner.getGiftsSuccessChance()));
                            owner.chanceView.setText(successMsg);

                            // Slots stop taking clicks and empty ones fade out, so only the gifts
                            // being submitted stay visible.
                            for (int j = 0; j < gridCells.length; j++) {
                                GiftSlotView cell = gridCells[j];
                                if (cell != null) {
                                    cell.setClickable(false);
                                    if (gridCells[j].gift == null) {
                                        gridCells[j].animate().alpha(0f).start();
                                    }
                                }
                            }

                            // The title becomes the first filled slot's gift title, then " #" and
                            // its number formatted with ',' grouping; the loop stops at that first
                            // slot.
                            for (GiftSlotView gridCell : gridCells) {
                                if (gridCell != null && gridCell.gift != null) {
									TL_stars.StarGift gift = gridCell.gift;
									String numStr = LocaleController.formatNumber(gift.num, ',');
                                    String text = gift.title + " #" + numStr;
                                    title.setText(text);
                                    break;
                                }
                            }

                            // The info view and start button fade out, the progress view fades in
                            // and its icon starts. The close button's 0.25 alpha is what makes
                            // kinds 0 and 1 ignore clicks.
                            owner.infoView.animate().alpha(0f).start();
                            quickOpenCell.animate().alpha(0f).start();
                            owner.progressView.animate().alpha(1f).start();
                            owner.closeButton.animate().alpha(0.25f).start();
                            owner.progressIcon.start();

                            ArrayList<TL_stars.StarGift> list = new ArrayList<>();
                            for (int k = 0; k < gridCells.length; k++) {
                                TL_stars.StarGift gift = gridCells[k].gift;
                                if (gift != null) {
                                    list.add(gift);
                                }
                            }

                            // The delegate receives the gift list, a GiftListCallback holding the
                            // holder and the same list, and a SheetCallback of kind 5 on the
                            // holder.
                            SheetCallback callback = new SheetCallback(owner, 5);
                            owner.delegate.submit(list, new GiftListCallback(3, owner, list), callback);
                        }
                    }
                }
                break;
            }

			default: {
                GiftSlotView cellView = (GiftSlotView) view;
                // A slot that is empty or marked editable opens the gift picker, whose callback
                // gets the holder and the slot. A filled slot that is not editable is cleared
                // instead, and the holder's state is refreshed with animation.
                if (cellView.gift == null || cellView.editable) {
                    // true unless a slot before the clicked one already holds a gift
                    boolean noEarlierGift = true;
                    // Only slots before the clicked one are checked. With slots A (holding a
                    // gift), B (empty) and a click on C, the flag becomes false at A; a click on A
                    // itself leaves it true.
                    for (int i = 0; i < owner.slots.length; i++) {
                        GiftSlotView other = owner.slots[i];
                        if (other == view) {
                            break;
                        }
                        if (other != null && other.gift != null) {
                            noEarlierGift = false;
                            break;
                        }
                    }
                    owner.giftPicker.open(new GiftPickCallback(8, owner, cellView), noEarlierGift);
                    break;
                }

				cellView.setGift(null, true);
                owner.updateState(true);
                break;
            }
        }
    }
}
