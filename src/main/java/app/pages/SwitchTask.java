/*
 * Small global jobs keyed by kind and posted as Runnables: refreshing results, quitting the
 * current looper, posting notifications, showing bulletins or screens, clearing the frame cache,
 * starting push and background services, updating widgets and resuming accounts. The constructor
 * only records the kind, run branches on it, and most cases act on static singletons rather than
 * on instance state. Several kinds do nothing, and unlisted kinds fall to the default
 * notification.
 */
package app.pages;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import com.rovegram.messenger.R;

import app.chat.ui.ChatPanel;

import java.util.ArrayList;

import app.callbacks2.BalanceFragment;

import app.frames.FrameCache;
import app.frames.FrameInfo;

import org.telegram.messenger.PushListenerController;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.TranslateTask;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.PushSettings;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.AccountController;
import org.telegram.messenger.AccountTask;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.BackgroundService;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.GooglePushProvider;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.SheetParams;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.HostFragment;
import org.telegram.utils.twidget.WidgetEngine2;

public final class SwitchTask implements Runnable {
    /**
     * The only state; it chooses the branch in run.
     */
    public final int kind;

    public SwitchTask(int n) {
        this.kind = n;
    }

    private final void noOp() {
    }

    private final void idle() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultStore.refresh();
                return;
            case 1: {
                // Kinds 1, 2 and 18 quit the looper of the calling thread; posted to a thread
                // without a looper, they do nothing.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                return;
            }
            case 2: {
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                return;
            }
            case 3:
                // Notification 215 goes to the selected account's center, not the global one.
                NotificationCenter.getInstance(AccountRegistry.selectedAccount).postNotificationName(215);
                return;
            case 4:
                return;
            case 5:
                ChatPanel.show(0, null);
                return;
            case 6: {
                BaseFragment fragment = LaunchActivity.getLastFragment();
                if (fragment != null) {
                    SheetParams params = new SheetParams();
                    params.fullscreen = true;
                    fragment.showAsSheet(new PremiumPreviewFragment(0, "gifts"), params);
                }
                return;
            }
            case 7:
                // Both bulletin strings come from localized resource ids.
                BulletinFactory.global().createTextBulletin(LocaleController.getString(2131745676, null), LocaleController.getString(2131751105, null)).show();
                return;
            case 8: {
                // The safe variant is used here, and when it returns null the bulletin falls back
                // to the global factory.
                BaseFragment fragment = LaunchActivity.getSafeLastFragment();
                if (fragment instanceof HostFragment) {
                    // Show the bulletin over the nested fragment when there is one
                    BaseFragment activeFragment = ((HostFragment) fragment).getActiveFragment();
                    if (activeFragment != null) {
                        fragment = activeFragment;
                    }
                }
                Bulletin bulletin = (fragment != null ? BulletinFactory.of(fragment) : BulletinFactory.global()).createSimpleBulletin(R.raw.ic_delete, 36, LocaleController.getString(2131750216, null));
                // Tapping the bulletin hides it.
                bulletin.hideOnClick = true;
                bulletin.show();
                return;
            }
            case 9:
                BackgroundService.instance.start();
                return;
            case 10: {
                BaseFragment fragment = LaunchActivity.getSafeLastFragment();
                if (fragment != null) {
                    fragment.presentFragment(new BalanceFragment());
                }
                return;
            }
            case 11:
                return;
            case 12: {
                // Clears the shared frame cache: both arrays are walked up to FrameCache.size,
                // every slot is nulled, and the non-null bitmaps are collected for recycling.
                DataPair frames = FrameCache.cache;
                if (frames != null) {
                    ArrayList bitmapsToRecycle = null;
                    for (int i = 0; i < FrameCache.size; i++) {
                        Bitmap[] bitmapArr = (Bitmap[]) frames.second;
                        if (bitmapArr[i] != null) {
                            // The list is created lazily, so an all-empty cache allocates nothing
                            // and posts no task.
                            if (bitmapsToRecycle == null) {
                                bitmapsToRecycle = new ArrayList();
                            }
                            bitmapsToRecycle.add(bitmapArr[i]);
                        }
                        bitmapArr[i] = null;
                        ((FrameInfo[]) frames.first)[i] = null;
                    }
                    if (bitmapsToRecycle != null && !bitmapsToRecycle.isEmpty()) {
                        // Recycling is handed to the global queue as BitmapRecycleTask kind 1, so
                        // this thread only drops the references.
                        Utilities.globalQueue.postRunnable(new BitmapRecycleTask(1, bitmapsToRecycle));
                    }
                    // Nulling the static cache afterwards makes a second run of this kind a no-op.
                    FrameCache.cache = null;
                }
                return;
            }
            case 13:
                NotificationCenter.getGlobalInstance().postNotificationName(99, 512);
                return;
            case 14:
                // Break leaves the switch and the method ends, so kinds 14 and 15 do nothing, like
                // the bare returns.
                break;
            case 15:
                break;
            case 16:
                return;
            case 17:
                return;
            case 18: {
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                return;
            }
            case 20:
                // Kind 20 adds one to the storydualhint counter, reading 0 when it is unset, so a
                // stored 2 becomes 3; with no return it falls through to kind 19 and ends there.
                MessagesController.getGlobalMainSettings().edit().putInt("storydualhint", MessagesController.getGlobalMainSettings().getInt("storydualhint", 0) + 1).apply();
            case 19:
                return;
            case 21:
                PushSettings.loadConfig();
                // The app is marked locked and saved only when a passcode hash is set; with an
                // empty hash, the lock flag stays as loaded.
                if (PushSettings.passcodeHash.length() > 0) {
                    PushSettings.appLocked = true;
                    PushSettings.saveConfig();
                }
                ApplicationLoader.startPushService();
                return;
            case 22:
                TranslateTask.resetShutdown();
                return;
            case 23:
                // Hands the widget update, kind 25, to the global queue instead of running it on
                // this thread.
                Utilities.globalQueue.postRunnable(new SwitchTask(25));
                return;
            case 24:
                ApplicationLoader.startPushService();
                return;
            case 25:
                WidgetEngine2.update(ApplicationLoader.applicationContext);
                return;
            case 26:
                // Without push services, the error string is recorded and registration is still
                // sent to the server with 2 and null.
                if (ApplicationLoader.getPushProvider().hasServices()) {
                    ApplicationLoader.getPushProvider().onRequestPushToken();
                } else {
                    if (BuildVars.logsEnabled) {
                        FileLog.d("No valid Google Play Services APK found.");
                    }
                    PushSettings.registrationError = "__NO_GOOGLE_PLAY_SERVICES__";
                    PushListenerController.sendRegistrationToServer(2, null);
                }
                return;
            case 27:
                return;
            case 28:
                // Checks every account slot, and only activated clients resume their network and
                // get AccountTask kind 3 posted to the global queue.
                for (int i = 0; i < AccountRegistry.MAX_ACCOUNT_COUNT; i++) {
                    if (AccountRegistry.getInstance(i).isClientActivated()) {
                        ConnectionsManager.getInstance(i).resumeNetworkMaybe();
                        AccountController controller = AccountController.getInstance(i);
                        Utilities.globalQueue.postRunnable(new AccountTask(controller, 3));
                    }
                }
                return;
            default:
                // Any kind without its own case, including values above 28, posts global
                // notification 259.
                NotificationCenter.getGlobalInstance().postNotificationName(259);
                return;
        }
    }

    /**
     * The FrameLayout argument is ignored; only the kind is kept.
     */
    public SwitchTask(int n, FrameLayout frameLayout) {
        this.kind = n;
    }
}
