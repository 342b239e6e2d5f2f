package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.cu;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.LaunchActivity;

import app.adapter.ModeClickListener;
import app.widgets.NameEditText;
import server.MessagingServer;

/** The community settings screen, opened from the start on the server's sample community 1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityInfoFragmentTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static ItemHolder row(CommunityInfoFragment screen, int id, String text) {
        for (ItemHolder item : screen.listView.listAdapter.items) {
            if (id != 0 ? item.id == id : item.text != null && text.equals(item.text.toString())) {
                return item;
            }
        }
        return null;
    }

    private static CommunityInfoFragment open() throws Exception {
        CommunityInfoFragment screen = present();
        // Its full info (members, pending requests) is shown once the screen has it.
        await(() -> row(screen, 0, "Linked channel") != null);
        return screen;
    }

    private static CommunityInfoFragment present() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The start loads the account's dialogs, the sample community among them.
        await(() -> MessagesController.getInstance(0).getChat(1) != null);
        Bundle args = new Bundle();
        args.putLong("community_id", 1);
        CommunityInfoFragment screen = new CommunityInfoFragment(args);
        assertTrue(activity.presentFragment(screen));
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void showsTheCommunityAndSavesOnlyWhatChanged() throws Exception {
        CommunityInfoFragment screen = open();
        NameEditText name = (NameEditText) screen.nameField.b;
        assertEquals("Sample community", name.getText().toString());
        assertEquals("Link requests: 2", row(screen, 143, null).text.toString());
        assertEquals("Linked chats: 1", screen.headerView.subtitleView.getText().toString());
        assertNotNull(row(screen, 150, null));

        // The done button shows only while something differs from the start.
        assertFalse(screen.toggleAnimator.state);
        name.setText("Club");
        assertTrue(screen.toggleAnimator.state);
        name.setText("Sample community");
        assertFalse(screen.toggleAnimator.state);
        CommunityInfoFragment.handleMemberAction(screen, row(screen, 151, null));
        assertTrue(screen.toggleAnimator.state);
        CommunityInfoFragment.handleMemberAction(screen, row(screen, 150, null));
        assertFalse(screen.toggleAnimator.state);

        // The requests row opens the pending requests page with the server's two requests.
        CommunityInfoFragment.handleMemberAction(screen, row(screen, 143, null));
        ShadowLooper.idleMainLooper();
        CommunityActivity requests = (CommunityActivity) LaunchActivity.getSafeLastFragment();
        await(() -> requests.presenter.endReached);
        assertEquals(2, requests.membersList.listAdapter.items.size());
        assertEquals("Robin Ash", requests.membersList.listAdapter.items.get(0).text.toString());
        requests.finishFragment();
        ShadowLooper.idleMainLooper();

        name.setText("Club");
        CommunityInfoFragment.handleMemberAction(screen, row(screen, 151, null));
        // The server refuses one who may not edit the community: its error shows and the screen stays.
        MessagingServer.getChat(1).creator = false;
        new ModeClickListener(screen, 20).onClick(screen.actionButton);
        await(() -> Bulletin.getVisibleBulletin() != null);
        assertEquals("CHAT_ADMIN_REQUIRED", Bulletin.getVisibleBulletin().layout.getText().toString());
        Bulletin.getVisibleBulletin().hide();
        assertSame(screen, LaunchActivity.getSafeLastFragment());
        // The server takes both edits; the screen closes on its answer.
        MessagingServer.getChat(1).creator = true;
        new ModeClickListener(screen, 20).onClick(screen.actionButton);
        await(() -> LaunchActivity.getSafeLastFragment() != screen);
        assertEquals("Club", MessagingServer.getChat(1).title);
        assertTrue(MessagingServer.getChat(1).default_banned_rights.manage_linked_peers);
        assertEquals("Club", MessagesController.getInstance(0).getChat(1).title);
    }

    /** A new photo (uploaded) and its removal reach the server, which keeps the photo and then drops it. */
    @Test
    public void thePhotoIsSetAndRemovedOnTheServer() throws Exception {
        CommunityInfoFragment screen = present();
        TLRPC.InputFile file = new TLRPC.InputFile();
        file.id = 77;
        new org.telegram.ui.CommunityPhotoUploaded(screen, null, file, null, null, 0, null, null).run();
        await(() -> MessagingServer.getChat(1).photo != null && MessagingServer.getChat(1).photo.photo_big.volume_id == 77);
        CommunityInfoFragment.removeChatPhoto(screen);
        await(() -> MessagingServer.getChat(1).photo == null);
    }

    /** The screen places its own bar over the list: the bar's height, its back arrow in the text colour, a tap goes back. */
    @Test
    public void theOwnBarStaysOverTheListWithAReadableBackArrow() throws Exception {
        CommunityInfoFragment screen = present();
        assertSame(screen.fragmentView, screen.actionBar.getParent());
        screen.fragmentView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        assertEquals(ActionBar.getCurrentActionBarHeight(), screen.actionBar.getMeasuredHeight());
        assertEquals(Theme.getColor(Theme.keyTextPrimary), screen.actionBar.getItemsColor());
        screen.actionBar.backButtonImageView.performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame(screen, LaunchActivity.getSafeLastFragment());
    }

    @Test
    public void opensWithoutTheFullInfoHeldThenAsksForItAndShowsTheLinkedCount() throws Exception {
        TLRPC.Chat community = new TLRPC.TL_channel();
        community.id = 7;
        // Not the account's own (it stays cached after the test and must not join its communities).
        community.title = "Fresh community";
        MessagingServer.addCommunity(community);
        for (long id = 9201; id <= 9202; id++) {
            TLRPC.User bot = new TLRPC.User();
            bot.id = id;
            bot.bot = true;
            MessagingServer.putUser(bot);
            MessagingServer.addMember(7, MessagingServer.peer(id));
        }
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The account's dialogs (the start loads them once per process) now hold the new community.
        MessagesController.getInstance(0).loadDialogs();
        await(() -> MessagesController.getInstance(0).getChat(7) != null);
        assertNull(MessagesController.getInstance(0).getChatFull(7));
        Bundle args = new Bundle();
        args.putLong("community_id", 7);
        CommunityInfoFragment screen = new CommunityInfoFragment(args);
        assertTrue(activity.presentFragment(screen));
        await(() -> "Linked chats: 2".equals(screen.headerView.subtitleView.getText().toString()));
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** "Link a chat" (row 146) asks the server for the channels the account admins and lists them; one opens its chat. */
    @Test
    public void theLinkChatRowListsTheAdminedChannelsFromTheServer() throws Exception {
        CommunityInfoFragment screen = present();
        CommunityInfoFragment.handleMemberAction(screen, row(screen, 146, null));
        await(() -> screen.menuItems[0] == null && screen.visibleDialog != null);

        TextView own = findText(screen.visibleDialog.getWindow().getDecorView(), "Announcements");
        assertNotNull(own);
        own.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-9103, ((ChatActivityView) LaunchActivity.getSafeLastFragment()).getDialogId());
    }

    @Test
    public void theCreatorUnlinksAPeerFromItsMenu() throws Exception {
        CommunityInfoFragment screen = open();
        ItemHolder peer = row(screen, 0, "Linked channel");
        screen.fragmentView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.fragmentView.layout(0, 0, 720, 1280);
        assertTrue(CommunityInfoFragment.showMemberMenu(screen, peer, screen.listView));

        // The menu's second entry: unlink the channel; the server drops it and the list follows.
        new cu(screen, false, true, -9101, 2).run();
        await(() -> row(screen, 0, "Linked channel") == null);
        assertTrue(MessagingServer.getMembers(1).isEmpty());
    }
}
