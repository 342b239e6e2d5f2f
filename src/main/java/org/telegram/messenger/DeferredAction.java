/*
 * Packs one of several deferred steps into a single Runnable. A constructor stores up to three
 * objects and two ints and sets a kind code. run() switches on that kind, casts the slots back and
 * performs the matching step. Kinds 0 to 5 come from the typed constructors, while the
 * six-argument constructor lets a caller pick any kind, which is how the contact search (6) and
 * the text-selection steps (7 onward) are built. The meaning of token and accountId changes with
 * the kind, so each case reads them under its own local names.
 */
package org.telegram.messenger;

import android.content.Context;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.HashMap;

import app.bridge2.CallbackAdapter;
import clicks.SearchResultTask;
import app.delegate2.DelegatingAdapter;
import app.fragments.WebAppCallback;
import app.fragments.WebAppLauncher;
import inline.SearchEntry;
import inline.SearchSession;
import app.cyrimex.BlockTextCallbacks;
import app.cyrimex.EditText2;
import app.cyrimex.PageEditorCell;
import app.cyrimex.PageTextBlockView;
import app.cyrimex.TableRowView;
import app.cyrimex.TextSpan;
import app.cyrimex.TextSpanHolder;
import app.cyrimex.TextSpanStyleHolder;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Cells.SelectionCell;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.ChatFragment;
import org.telegram.ui.StickersActivity;
import org.telegram.ui.Wallet.WalletCallback;
import org.telegram.ui.Wallet.WalletRequest2;
import org.telegram.ui.Wallet.WalletScreen;
import org.telegram.ui.Wallet.WalletTask;
import org.telegram.ui.web.WebAppHost;
import strings.StringMatch;
import throttle.ThrottleToken;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 10 have their own cases; every other value,
     * including 11, falls to the default text-block branch.
     */
    public final int kind;
    /**
     * Integer slot whose role depends on kind: a request token, a load type, a link token, a
     * throttle index, a content type, a bot-launch argument, a search index or a caret position.
     */
    public final int token;
    /**
     * Object slots are typed per kind and cast back in run(), so objects of the wrong type for a
     * kind make run() fail with a ClassCastException.
     */
    public final Object first;
    public final Object second;
    /**
     * Second integer slot. It is an account number in most kinds, but a message id in kind 2 and
     * the other selection argument passed to requestSelection in kinds 7 and above.
     */
    public final int accountId;
    public final Object third;

    /**
     * Kind 5 stores the bot user, the document and a host for launching a web app; the first int
     * goes to token and currentAccount goes to accountId.
     */
    public DeferredAction(int token, TLRPC.User user, TLRPC.Document document, int currentAccount, WebAppHost callback) {
        this.kind = 5;
        this.token = token;
        this.first = user;
        this.second = document;
        this.accountId = currentAccount;
        this.third = callback;
    }

    /**
     * Kind 0 carries a playlist page reply for MediaController, keeping the request token so stale
     * replies can be detected.
     */
    public DeferredAction(MediaController controller, int a, TLRPC.TL_error err, TLObject res, int guid) {
        this.kind = 0;
        this.first = controller;
        this.token = a;
        this.second = err;
        this.third = res;
        this.accountId = guid;
    }

    /**
     * Kind 1 carries the reply to a sticker-set change; a nonzero set value lets run() show an
     * archive result carried by the reply.
     */
    public DeferredAction(MediaDataController controller, final int set, TLObject arg, StickersActivity stickersActivity, final int acc) {
        this.kind = 1;
        this.first = controller;
        this.token = set;
        this.third = arg;
        this.second = stickersActivity;
        this.accountId = acc;
    }

    /**
     * Kind 3 holds a throttled task that runs only if its token and fragment are still current.
     */
    public DeferredAction(ThrottleToken token, int i, ChatFragment parentFragmentRef, final int currentAccount, Runnable task) {
        this.kind = 3;
        this.first = token;
        this.token = i;
        this.second = parentFragmentRef;
        this.accountId = currentAccount;
        this.third = task;
    }

    /**
     * Kind 2 marks a pressed link span on a message cell.
     */
    public DeferredAction(ChatActivityView chatActivityView, int i, int i2, CharacterStyle characterStyle, MessageCell cell) {
        this.kind = 2;
        this.first = chatActivityView;
        this.token = i;
        this.accountId = i2;
        this.second = characterStyle;
        this.third = cell;
    }

    /**
     * Generic form used for kinds 6 onward. Its argument order differs from the other
     * constructors: object3 goes to third and n goes to accountId.
     */
    public DeferredAction(Object object, Object object2, int i, Object object3, int n, int kind) {
        this.kind = kind;
        this.first = object;
        this.second = object2;
        this.token = i;
        this.third = object3;
        this.accountId = n;
    }

    /**
     * Kind 4 holds a wallet request that is built later against the application context.
     */
    public DeferredAction(WalletScreen walletScreen, Context context, int inviteId, int number, WalletCallback walletCallback) {
        this.kind = 4;
        this.first = walletScreen;
        this.second = context;
        this.token = inviteId;
        this.accountId = number;
        this.third = walletCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaController mediaController = (MediaController) this.first;
                int senderUserId = this.token;
                TLRPC.TL_error err = (TLRPC.TL_error) this.second;
                TLObject res = (TLObject) this.third;
                int guid = this.accountId;
                ArrayList objects = mediaController.playlist;
                HashMap objectsByIds = mediaController.playlistMap;
                // Drops the reply when a newer request has replaced this one (token mismatch) or
                // when the playlist search or the playing message has since been cleared.
                if (mediaController.playlistRequestToken != senderUserId || mediaController.playlistSearch == null || mediaController.playingMessage == null) {
                    return;
                }
                // On error nothing is changed and the method just returns.
                if (err == null) {
                    mediaController.loadingPlaylist = false;
                    TLRPC.messages_Messages res1 = (TLRPC.messages_Messages) res;
                    mediaController.playlistSearch.nextRate = res1.next_rate;
                    MessagesStorage storage = MessagesStorage.getInstance(guid);
                    storage.putUsersAndChats(res1.users, res1.chats, true, true);
                    MessagesController.getInstance(guid).putUsers(res1.users, false);
                    MessagesController.getInstance(guid).putChats(res1.chats, false);
                    // Counts the messages actually added. It stays 0 when every message was
                    // excluded or already present, and then no notification is posted.
                    int oldCount = 0;
                    for (int i = 0, size = res1.messages.size(); i < size; i++) {
                        MessageObject message = new MessageObject(guid, res1.messages.get(i), false, true);
                        // Excluded messages and ids already in the map are skipped, so overlapping
                        // pages never duplicate entries; the list and the map are kept in step.
                        if (message.isExcluded() || objectsByIds.containsKey(message.getId())) {
                            continue;
                        }
                        // Each kept message is inserted at index 0, so the reply's order is
                        // reversed at the front: a reply [m1, m2] over an existing [a] gives [m2,
                        // m1, a].
                        objects.add(0, message);
                        objectsByIds.put(message.getId(), message);
                        oldCount++;
                    }
                    mediaController.onPlaylistLoaded();
                    mediaController.loadingPlaylist = false;
                    // Paging stops once the list holds totalCount messages; for example, 50 loaded
                    // of a total of 50 sets endReached.
                    mediaController.playlistSearch.endReached = objects.size() == mediaController.playlistSearch.totalCount;
                    if (PushSettings.shuffleMusic) {
                        mediaController.buildShuffledPlaylist();
                    }
                    if (oldCount != 0) {
                        // The notification carries the number of messages added and is posted to
                        // the playing message's account.
                        NotificationCenter.getInstance(mediaController.playingMessage.currentAccount).postNotificationName(74, oldCount);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MediaDataController controller = (MediaDataController) this.first;
                int loadType = this.token;
                TLObject res2 = (TLObject) this.third;
                StickersActivity activity = (StickersActivity) this.second;
                final int acc2 = this.accountId;
                // For a nonzero load type, an archive result is shown on the activity when the
                // reply is one, and then loadStickers runs. Zero only calls reloadStickers.
                if (loadType != 0) {
                    if (res2 instanceof TLRPC.TL_messages_stickerSetInstallResultArchive) {
                        controller.showArchivedStickersResult(activity, true, acc2, (TLRPC.TL_messages_stickerSetInstallResultArchive) res2);
                    }
                    controller.loadStickers(acc2, false, false, true, null);
                    return;
                }
                controller.reloadStickers(acc2, false, true);
                return;
            case 2:
                ChatActivityView chatActivityView = (ChatActivityView) this.first;
                int linkToken = this.token;
                int msgId = this.accountId;
                CharacterStyle span = (CharacterStyle) this.second;
                MessageCell cell = (MessageCell) this.third;
                // Records the pressed link's token, message id and span on the view, then
                // invalidates the cell so it is redrawn with that state.
                chatActivityView.linkPressToken = linkToken;
                chatActivityView.linkPressMessageId = msgId;
                chatActivityView.pressedLinkSpan = span;
                cell.invalidate();
                return;
            case 3:
                ThrottleToken throttleToken = (ThrottleToken) this.first;
                int requestedIndex = this.token;
                BaseFragment parentFragmentRef = (BaseFragment) this.second;
                final int currentAccount = this.accountId;
                Runnable runnable = (Runnable) this.third;
                // Four guards run in order: the token was already handled, a newer index replaced
                // this one, the fragment is finished, or the fragment now shows another account.
                // Any of them drops the task.
                if (throttleToken.handled) {
                    return;
                }
                if (requestedIndex != throttleToken.currentIndex) {
                    return;
                }
                if (parentFragmentRef.isFinished) {
                    return;
                }
                if (parentFragmentRef.getCurrentAccount() != currentAccount) {
                    return;
                }
                // handled is set before the task runs, so any later action sharing this token
                // returns at the first guard instead of running the task again.
                throttleToken.handled = true;
                runnable.run();
                return;
            case 4:
                WalletScreen walletScreen = (WalletScreen) this.first;
                Context context = (Context) this.second;
                int contentType = this.token;
                WalletCallback walletRequestCallback = (WalletCallback) this.third;
                final int currentAccount2 = this.accountId;
                // The request is built with the application context taken from the given context.
                // The resulting task is posted to the UI thread rather than run here.
                WalletRequest2 request2 = new WalletRequest2(context.getApplicationContext(), contentType, currentAccount2, walletRequestCallback);
                WalletTask walletTask = new WalletTask(walletScreen, request2, walletRequestCallback, 16);
                AndroidUtilities.runOnUIThread(walletTask);
                return;
            case 5:
                TLRPC.User botUser = (TLRPC.User) this.first;
                TLRPC.Document document = (TLRPC.Document) this.second;
                int accountId = this.token;
                WebAppHost webAppHost = (WebAppHost) this.third;
                final int currentAccount3 = this.accountId;
                // The callback wraps the host and the document. The token slot becomes
                // WebAppLauncher.open's first argument and accountId its fourth.
                WebAppCallback webAppCallback = new WebAppCallback(webAppHost, document, 0);
                WebAppLauncher.open(accountId, botUser, document, currentAccount3, webAppCallback);
                return;
            case 6:
                SearchSession session = (SearchSession) this.first;
                String query = (String) this.second;
                int index = this.token;
                ArrayList<TLRPC.TL_contact> contacts = (ArrayList) this.third;
                // The query is trimmed and lower-cased, so "  Ann " becomes "ann". A blank query
                // skips matching and posts empty user and name lists together with the session's
                // default contacts.
                String originalQuery = query.trim().toLowerCase();
                if (originalQuery.length() == 0) {
                    ArrayList usersFinal = new ArrayList<>();
                    ArrayList names = new ArrayList<>();
                    ArrayList contactsFinal =
                            session.defaultContacts;
                    AndroidUtilities.runOnUIThread(new SearchResultTask(session, index, usersFinal, names, contactsFinal, 27));
                    return;
                }
                // The transliterated query is kept only when it differs from the original and is
                // not empty, so queries holds one or two strings, with the original first.
                String queryTrim = LocaleController.getInstance().transliterate(originalQuery, true, false);
                if (originalQuery.equals(queryTrim) || queryTrim.length() == 0) {
                    queryTrim = null;
                }
                String[] queries = new String[(queryTrim == null ? 1 : 2)];
                queries[0] = originalQuery;
                if (queryTrim != null) {
                    queries[1] = queryTrim;
                }
                ArrayList usersFinal = new ArrayList<>();
                ArrayList names = new ArrayList<>();
                ArrayList contactsFinal = new ArrayList<>();
                // Each contact is tried against every query in order. The first query that matches
                // adds the user once with a highlighted name and stops the query loop, so a user
                // is never added twice.
                for (int i = 0; i < contacts.size(); i++) {
                    TLRPC.TL_contact contact = contacts.get(i);
                    TLRPC.User user = MessagesController.getInstance(this.accountId).getUser(contact.user_id);
                    // The own account is left out unless the session allows it.
                    if (session.allowSelf || !user.self) {
                        // Up to three lower-cased candidate names are built: the formatted full
                        // name, its transliteration when different, and a localized label for
                        // service users or the own account. Unused slots stay null and are
                        // skipped.
                        String[] names2 = new String[3];
                        names2[0] = ContactsManager.formatName(0, user.first_name, user.last_name).toLowerCase();
                        String tName = LocaleController.getInstance().transliterate(names2[0], true, false);
                        if (names2[0].equals(tName)) {
                            tName = null;
                        }
                        names2[1] = tName;
                        if (ChatPermissions.isServiceUser(user)) {
                            names2[2] = LocaleController.getString(2131746084, null).toLowerCase();
                        } else if (user.self) {
                            names2[2] = LocaleController.getString(2131745716, null).toLowerCase();
                        }

                        // 1: matched by name, 2: matched by username
                        int allowFlag = 0;
                        for (int j = 0; j < queries.length; j++) {
                            String query1 = queries[j];
                            for (int k = 0; k < names2.length; k++) {
                                String name = names2[k];
                                // A name matches when it starts with the query or when
                                // StringMatch.containsPrefixed accepts it with a space separator;
                                // the break leaves only the name loop.
                                if (name != null && (name.startsWith(query1) || StringMatch.containsPrefixed(" ", query1, name))) {
                                    allowFlag = 1;
                                    break;
                                }
                            }

                            String username = ChatPermissions.getUsername(user);
                            // The username is checked only when no name matched, so flag 2 never
                            // replaces flag 1.
                            if (allowFlag == 0 && username != null && username.startsWith(query1)) {
                                allowFlag = 2;
                            }

                            if (allowFlag != 0) {
                                if (allowFlag == 1) {
                                    // Name matches build the search name from the first and last
                                    // name. Username matches prepend "@" to both the username and
                                    // the query.
                                    names.add(AndroidUtilities.generateSearchName(user.first_name, user.last_name, query1));
                                } else {
                                    names.add(AndroidUtilities.generateSearchName("@" + ChatPermissions.getUsername(user), null, "@" + query1));
                                }

                                usersFinal.add(user);
                                break;
                            }
                        }
                    }
                }
                // Phone-book entries are built once per session and reused by later searches. Each
                // entry holds lower-cased "first last" and "last first" forms.
                if (session.searchEntries == null) {
                    session.searchEntries = new ArrayList<>();
                    ArrayList phoneContacts = ContactsManager.getInstance(this.accountId).phoneBookContacts;
                    for (int i = 0, n = phoneContacts.size(); i < n; i++) {
                        ContactUser contact = (ContactUser) phoneContacts.get(i);
                        SearchEntry entry = new SearchEntry();
                        entry.contact = contact;
                        entry.name = (contact.firstName + " " + contact.lastName).toLowerCase();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(contact.lastName);
                        stringBuilder.append(" ");
                        stringBuilder.append(contact.firstName);
                        entry.reverseName = stringBuilder.toString().toLowerCase();
                        session.searchEntries.add(entry);
                    }
                }
                for (int i = 0; i < session.searchEntries.size(); i++) {
                    SearchEntry entry2 = session.searchEntries.get(i);
                    // Phone contacts match on a substring anywhere in the lower-cased "first last"
                    // or "last first" name, unlike the prefix rules used for users above.
                    if (queryTrim != null && (entry2.name.toLowerCase().contains(queryTrim) || entry2.reverseName.contains(queryTrim)) || entry2.name.toLowerCase().contains(originalQuery) || entry2.reverseName.contains(originalQuery)) {
                        contactsFinal.add(entry2.contact);
                    }
                }
                // Results are posted to the UI thread, tagged with the index taken from the token
                // slot.
                AndroidUtilities.runOnUIThread(new SearchResultTask(session, index, usersFinal, names, contactsFinal, 27));
                return;

            case 7:
                BlockTextCallbacks cb = (BlockTextCallbacks) this.first;
                EditText2 tv = (EditText2) this.second;
                SelectionCell menu = (SelectionCell) this.third;
                PageEditorCell editorCell = cb.owner;
                // The stored position (token) must not exceed the current text length, and a
                // collapsed selection needs nothing; in either case the method returns without
                // changes.
                if (tv.length() < this.token) {
                    return;
                } else if (tv.getSelectionStart() == tv.getSelectionEnd()) {
                    return;
                } else {
                    // requestSelection gets the owner cell, 0, the accountId slot and the token
                    // slot. The caret is moved to the token position only when it accepts.
                    if (menu.requestSelection(editorCell, 0, this.accountId, this.token)) {
                        // The owner's ignoreSelectionChange is raised just around setSelection and
                        // lowered right after, so only this programmatic change is flagged.
                        editorCell.ignoreSelectionChange = true;
                        tv.setSelection(this.token);
                        editorCell.ignoreSelectionChange = false;
                        return;
                    }
                    return;
                }

            case 8:
                CallbackAdapter adapter = (CallbackAdapter) this.first;
                EditText2 tv2 = (EditText2) this.second;
                SelectionCell menu2 = (SelectionCell) this.third;
                TextSpan cell2 = (TextSpan) adapter.target;
                if (tv2.length() < this.token) {
                    return;
                } else if (tv2.getSelectionStart() == tv2.getSelectionEnd()) {
                    return;
                } else {
                    // Unlike kind 7, an editor already in selection mode moves the caret without
                    // calling requestSelection again. Otherwise this works like kind 7, using the
                    // span from the adapter's target.
                    if (menu2.isInSelectionMode()) {
                        cell2.ignoreSelectionChange = true;
                        tv2.setSelection(this.token);
                        cell2.ignoreSelectionChange = false;
                        return;
                    } else if (menu2.requestSelection(cell2, 0, this.accountId, this.token)) {
                        cell2.ignoreSelectionChange = true;
                        tv2.setSelection(this.token);
                        cell2.ignoreSelectionChange = false;
                        return;
                    }
                    return;
                }

            case 9:
                DelegatingAdapter delegatingAdapter = (DelegatingAdapter) this.first;
                EditText2 textView = (EditText2) this.second;
                SelectionCell menu3 = (SelectionCell) this.third;
                // Same steps as kind 7, with the table row taken from the adapter's target as the
                // owner.
                TableRowView row = (TableRowView) delegatingAdapter.target;
                if (textView.length() < this.token) {
                    return;
                } else if (textView.getSelectionStart() == textView.getSelectionEnd()) {
                    return;
                } else {
                    if (menu3.requestSelection(row, 0, this.accountId, this.token)) {
                        row.ignoreSelectionChange = true;
                        textView.setSelection(this.token);
                        row.ignoreSelectionChange = false;
                        return;
                    }
                    return;
                }

            case 10:
                TextSpanHolder spanHolder = (TextSpanHolder) this.first;
                EditText2 blockText = (EditText2) this.second;
                SelectionCell blockMenu = (SelectionCell) this.third;
                PageTextBlockView block = spanHolder.block;
                if (blockText.length() < this.token) {
                    return;
                } else if (blockText.getSelectionStart() == blockText.getSelectionEnd()) {
                    return;
                } else {
                    // Same as kind 8, with the holder's text block as the owner.
                    if (blockMenu.isInSelectionMode()) {
                        block.ignoreSelectionChange = true;
                        blockText.setSelection(this.token);
                        block.ignoreSelectionChange = false;
                        return;
                    } else if (blockMenu.requestSelection(block, 0, this.accountId, this.token)) {
                        block.ignoreSelectionChange = true;
                        blockText.setSelection(this.token);
                        block.ignoreSelectionChange = false;
                        return;
                    }
                    return;
                }

            default:
                // Covers kind 11 and any unlisted value. It works like kind 10 but toggles the
                // block's secondary flag and passes 1 instead of 0 to requestSelection.
                TextSpanStyleHolder styleHolder = (TextSpanStyleHolder) this.first;
                EditText2 styleText = (EditText2) this.second;
                SelectionCell styleMenu = (SelectionCell) this.third;
                PageTextBlockView styleBlock = styleHolder.block;
                if (styleText.length() < this.token) {
                    return;
                } else if (styleText.getSelectionStart() == styleText.getSelectionEnd()) {
                    return;
                } else {
                    if (styleMenu.isInSelectionMode()) {
                        styleBlock.ignoreSecondarySelectionChange = true;
                        styleText.setSelection(this.token);
                        styleBlock.ignoreSecondarySelectionChange = false;
                        return;
                    } else if (styleMenu.requestSelection(styleBlock, 1, this.accountId, this.token)) {
                        styleBlock.ignoreSecondarySelectionChange = true;
                        styleText.setSelection(this.token);
                        styleBlock.ignoreSecondarySelectionChange = false;
                        return;
                    }
                    return;
                }
        }

    }
}
