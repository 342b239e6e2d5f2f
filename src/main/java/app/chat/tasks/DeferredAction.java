/*
 * Bundles five unrelated deferred jobs into one Runnable. Each constructor fixes mode and stores
 * its arguments in the generic fields, and run() switches on mode to cast them back. Mode 0 checks
 * a controller's right to a command and queues the handler. Mode 1 finishes a downloaded file,
 * possibly copying it to the gallery, and posts notifications. Mode 2 runs a contact search with
 * transliteration, mode 3 opens the photo viewer for attachment selection, and mode 4 moves a text
 * caret after a selection request. Fields mean different things per mode, so each constructor and
 * its run() case must stay in step.
 */
package app.chat.tasks;

import android.text.Editable;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.FileHelper;
import org.telegram.messenger.ChatPermissions;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.ContactUser;
import org.telegram.messenger.FileLoadedTask;
import org.telegram.messenger.ContactsManager;
import org.telegram.messenger.ExportStates;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.TransferStats;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.messenger.DownloadObserver;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.SelectionCell;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.ContactsSearchAdapter;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ChatActivityView;
import app.analytics.ErrorInfo;
import app.cyrimex.EditText2;
import cyrimex.TextBlock;
import app.cyrimex.PageTextLayoutSource;
import pages.SearchResultsTask;
import registry.ControllerRegistry;
import strings.StringHelper;

public final class DeferredAction implements Runnable {
	// selects which of the captured tasks run() performs
	public final int mode;
	/**
	 * Object the task acts on; its real type depends on mode, as do the types of payload, extra
	 * and extra2.
	 */
	public final Object target;
	public final Object payload;
	/**
	 * Per mode: command code (0), account passed to the getInstance calls (1, 2), default select
	 * type (3), caret offset (4).
	 */
	public final int index;
	public final Object extra;
	public final Object extra2;
	/**
	 * Per mode: sequence passed to the handler or error (0), passed on to FileLoadedTask (1),
	 * search ID posted with results (2), starting item for openForSelect (3), passed to
	 * requestSelection (4).
	 */
	public final int position;

	public DeferredAction(SessionStub target, ClientInfo payload, int index, SessionCore extra, int position,
			CommandHandler extra2) {
		this.mode = 0;
		this.target = target;
		this.payload = payload;
		this.index = index;
		this.extra = extra;
		this.position = position;
		this.extra2 = extra2;
	}

	public DeferredAction(DownloadObserver target, File payload, String extra, int index, Object extra2,
			int position) {
		this.mode = 1;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
		this.index = index;
		this.extra2 = extra2;
		this.position = position;
	}

	public DeferredAction(ContactsSearchAdapter target, String payload, ArrayList extra, ArrayList extra2, int index,
			int position) {
		this.mode = 2;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
		this.extra2 = extra2;
		this.index = index;
		this.position = position;
	}

	public DeferredAction(ChatAttachAlertPhotoLayout target, int index, BaseFragment payload,
			ArrayList extra, int position, ChatActivityView extra2) {
		this.mode = 3;
		this.target = target;
		this.index = index;
		this.payload = payload;
		this.extra = extra;
		this.position = position;
		this.extra2 = extra2;
	}

	public DeferredAction(ErrorInfo target, EditText2 payload, int index, SelectionCell extra,
			TextBlock extra2, int position) {
		this.mode = 4;
		this.target = target;
		this.payload = payload;
		this.index = index;
		this.extra = extra;
		this.extra2 = extra2;
		this.position = position;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				SessionStub stub = (SessionStub) this.target;
				ClientInfo controller = (ClientInfo) this.payload;
				SessionCore session = (SessionCore) this.extra;
				CommandHandler handler = (CommandHandler) this.extra2;
				ControllerRegistry controllers = stub.controllers;
				// A controller not allowed this command code gets error result -4 on its sequence,
				// and the handler does not run.
				if (!controllers.canExecute(controller, this.index)) {
					SessionStub.sendError(session, controller, this.position, new SessionResult(-4));
					return;
				}

				// This comes only after the permission check passes, so refused commands do not
				// mark the controller active.
				session.markActive(controller);
				// Code 27 runs the handler at once on this thread and queues an already-completed
				// future, so the registry still gets an entry for it. Every other code is queued
				// lazily, and the handler runs only when the registry calls the lambda, with its
				// result cast to ListenableFuture.
				if (this.index == 27) {
					handler.handle(session, controller, this.position);
					controllers.enqueue(controller, this.index, new EmptyFutureTask());
				} else {
					int commandCode = this.index;
					controllers.enqueue(controller, commandCode,
							() -> (com.google.common.util.concurrent.ListenableFuture) handler.handle(session, controller,
									this.position));
				}

				return;
			case 1:
				DownloadObserver observer = (DownloadObserver) this.target;
				File file = (File) this.payload;
				String path = (String) this.extra;
				// Gallery export is considered only when a file exists and the path ends in .mp4
				// or .jpg; the notifications below are posted in every case.
				if (file != null && (path.endsWith(".mp4") || path.endsWith(".jpg"))) {
					TransferStats stats = FileHelper.getTransferStats(this.extra2);
					if (stats != null) {
						MessageObject messageObject;
						if (this.extra2 instanceof MessageObject) {
							messageObject = (MessageObject) this.extra2;
						} else {
							messageObject = null;
						}

						// stats.startTime serves as the dialog ID. Zero or positive gives save
						// type 1. A negative ID is negated to look up a chat: a channel gives 4,
						// anything else gives 2. For example, -100 looks up chat 100.
						long dialogId = stats.startTime;
						int saveType;
						if (dialogId >= 0) {
							saveType = 1;
						} else if (ChatUtils.isChannel(MessagesController.getInstance(this.index).getChat(-dialogId))) {
							saveType = 4;
						} else {
							saveType = 2;
						}

						// ExportStates decides, from the save type, stats, message and account,
						// whether the file is added to the gallery.
						if (ExportStates.shouldExport(saveType, stats, messageObject, this.index)) {
							AndroidUtilities.addToGallery(file.toString());
						}
					}
				}

				// Notification 142 and the FileLoadedTask go out even when file is null, so
				// listeners hear about every finished path.
				NotificationCenter.getInstance(this.index).postNotificationName(142, path, file);
				observer.manager.queue.postRunnable(new FileLoadedTask(observer.manager, path, this.position, file, 5));
				return;
			case 2:
				ContactsSearchAdapter adapter = (ContactsSearchAdapter) this.target;
				String rawQuery = (String) this.payload;
				ArrayList contacts = (ArrayList) this.extra;
				ArrayList serverContacts = (ArrayList) this.extra2;
				// The query is trimmed and lowercased. Names below are lowercased too, so matching
				// ignores case and outer spaces.
				String query = rawQuery.trim().toLowerCase();
				// An empty query sets searchId to -1 and posts empty lists tagged with that ID to
				// the UI thread.
				if (query.length() == 0) {
					adapter.searchId = -1;
					ArrayList emptyResults = new ArrayList();
					ArrayList emptyNames = new ArrayList();
					int searchId = adapter.searchId;
					AndroidUtilities.runOnUIThread(new SearchResultsTask(adapter, searchId, emptyResults, emptyNames, 17));
				} else {
					// The transliteration is used as a second query only when it is non-empty and
					// differs from the query. So queries holds one or two strings; a query that
					// transliterates to itself gives queryCount 1.
					String translit = LocaleController.getInstance().transliterate(query, true, false);
					if (query.equals(translit) || translit.length() == 0) {
						translit = null;
					}

					int queryCount = (translit != null ? 1 : 0) + 1;
					String[] queries = new String[queryCount];
					queries[0] = query;
					if (translit != null) {
						queries[1] = translit;
					}

					ArrayList results = new ArrayList();
					ArrayList names = new ArrayList();
					// Collects user IDs found among local contacts so the server-contact pass
					// below skips them.
					LongSparseIntArray foundUsers = new LongSparseIntArray();

					for (int c = 0; c < contacts.size(); ++c) {
						ContactUser contact = (ContactUser) contacts.get(c);
						String name = ContactsManager.formatName(0, contact.firstName, contact.lastName).toLowerCase();
						String nameTranslit = LocaleController.getInstance().transliterate(name, true, false);
						TLRPC.User contactUser = contact.user;
						String userName;
						String userNameTranslit;
						if (contactUser != null) {
							userName = ContactsManager.formatName(0, contactUser.first_name, contactUser.last_name)
									.toLowerCase();
							userNameTranslit = LocaleController.getInstance().transliterate(userName, true, false);
						} else {
							userName = null;
							userNameTranslit = null;
						}

						// A transliteration equal to the name adds nothing, so it is dropped and
						// not matched twice.
						if (name.equals(nameTranslit)) {
							nameTranslit = null;
						}

						// 1: matched the user's name, 2: the username, 3: the contact's name
						int found = 0;
						// Queries are tried in order. A contact is listed at most once, on the
						// first query that yields a listable match, because the loop breaks after
						// adding it.
						for (int q = 0; q < queryCount; ++q) {
							String part = queries[q];
							// A name matches when it starts with the query or when
							// StringHelper.containsJoined finds the query after a space. The
							// linked user's name and its transliteration are tried first, then a
							// username prefix, then the contact's own name and its
							// transliteration.
							if (userName != null && (userName.startsWith(part)
									|| StringHelper.containsJoined(" ", part, userName))
									|| userNameTranslit != null && (userNameTranslit.startsWith(part)
											|| StringHelper.containsJoined(" ", part, userNameTranslit))) {
								found = 1;
							} else {
								String username;
								if (contact.user != null && (username = ChatPermissions.getUsername(contact.user)) != null
										&& username.startsWith(part)) {
									found = 2;
								} else if (name.startsWith(part) || StringHelper.containsJoined(" ", part, name)
										|| nameTranslit != null && (nameTranslit.startsWith(part)
												|| StringHelper.containsJoined(" ", part, nameTranslit))) {
									found = 3;
								}
							}

							// Matches with no numbers in phones or altPhones are not listed; the
							// next query is tried instead.
							if (found == 0 || contact.phones.isEmpty() && contact.altPhones.isEmpty()) {
								continue;
							}

							// The display name comes from the field that matched, so it follows
							// the matched text; username matches put @ before both the username
							// and the query.
							if (found == 3) {
								names.add(AndroidUtilities.generateSearchName(contact.firstName, contact.lastName, part));
							} else if (found == 1) {
								TLRPC.User matchedUser = contact.user;
								names.add(AndroidUtilities.generateSearchName(matchedUser.first_name, matchedUser.last_name,
										part));
							} else {
								names.add(AndroidUtilities.generateSearchName("@" + ChatPermissions.getUsername(contact.user),
										null, "@" + part));
							}

							if (contact.user != null) {
								foundUsers.put(contact.user.id, 1);
							}

							results.add(contact);
							break;
						}
					}

					// Server contacts already found locally are skipped. The rest match on the
					// user's name or username and are listed only if the user has a phone.
					for (int c = 0; c < serverContacts.size(); ++c) {
						TLRPC.TL_contact serverContact = (TLRPC.TL_contact) serverContacts.get(c);
						if (foundUsers.indexOfKey(serverContact.user_id) < 0) {
							TLRPC.User user = MessagesController.getInstance(this.index).getUser(serverContact.user_id);
							String name = ContactsManager.formatName(0, user.first_name, user.last_name).toLowerCase();
							String nameTranslit = LocaleController.getInstance().transliterate(name, true, false);
							if (name.equals(nameTranslit)) {
								nameTranslit = null;
							}

							int found = 0;

							for (int q = 0; q < queryCount; ++q) {
								String part = queries[q];
								if (!name.startsWith(part) && !StringHelper.containsJoined(" ", part, name)
										&& (nameTranslit == null || !nameTranslit.startsWith(part)
												&& !StringHelper.containsJoined(" ", part, nameTranslit))) {
									String username = ChatPermissions.getUsername(user);
									if (username != null && username.startsWith(part)) {
										found = 2;
									}
								} else {
									found = 1;
								}

								if (found != 0 && user.phone != null) {
									if (found == 1) {
										names.add(AndroidUtilities.generateSearchName(user.first_name, user.last_name, part));
									} else {
										names.add(AndroidUtilities.generateSearchName("@" + ChatPermissions.getUsername(user),
												null, "@" + part));
									}

									results.add(user);
									break;
								}
							}
						}
					}

					// Results and names are posted in parallel order, so names[i] labels
					// results[i], tagged with position as the search ID.
					AndroidUtilities.runOnUIThread(new SearchResultsTask(adapter, this.position, results, names, 17));
				}

				return;
			case 3:
				ChatAttachAlertPhotoLayout layout = (ChatAttachAlertPhotoLayout) this.target;
				BaseFragment fragment = (BaseFragment) this.payload;
				ArrayList photos = (ArrayList) this.extra;
				ChatActivityView chatActivity = (ChatActivityView) this.extra2;
				AttachAlert alert = layout.attachAlert;
				int selectType;
				// Picker mode without edit mode resets the viewer: the fragment becomes its
				// parent, select mode is 0, keepOpen is off, and select type is 3. Otherwise index
				// is the select type.
				if (alert.pickerMode && !alert.editMode) {
					PhotoViewer.getInstance().setParentActivity(null, fragment, null);
					PhotoViewer.getInstance().selectMode = 0;
					PhotoViewer.getInstance().keepOpen = false;
					selectType = 3;
				} else {
					selectType = this.index;
				}

				// Story mode overrides the select type with 13 and passes no chat activity.
				if (alert.storyMode) {
					selectType = 13;
					chatActivity = null;
				}

				PhotoViewer.getInstance().openForSelect(photos, this.position, selectType, false, layout.placeProvider,
						chatActivity);
				PhotoViewer.getInstance().setMaxSelected(alert.maxSelected);
				// Editing is off for plain picking. Otherwise it is turned on only when
				// editingType is non-zero, and a zero editingType leaves the viewer's current flag
				// unchanged.
				if (alert.pickerMode && !alert.editMode) {
					PhotoViewer.getInstance().editingEnabled = false;
				} else if (alert.editingType != 0) {
					PhotoViewer.getInstance().editingEnabled = true;
					PhotoViewer.getInstance().hasEditingObject = alert.editingObject != null;
				}

				if (alert.editMode) {
					PhotoViewer.getInstance().setStoryParams(null, null, false, alert.sendCallback);
				}

				// When the attach layout has a caption, the alert's caption text is preset in the
				// viewer and the mentions adapter is cleared.
				if (ChatAttachAlertPhotoLayout.hasCaption()) {
					PhotoViewer viewer = PhotoViewer.getInstance();
					Editable caption = alert.getCaptionField().getText();
					viewer.hasPresetCaption = true;
					viewer.presetCaption = caption;
					viewer.setCaption(null, caption, false, false);
					viewer.setMentionsAdapter(null);
				}

				return;
			case 4:
				ErrorInfo info = (ErrorInfo) this.target;
				EditText2 editText = (EditText2) this.payload;
				SelectionCell cell = (SelectionCell) this.extra;
				TextBlock block = (TextBlock) this.extra2;
				PageTextLayoutSource source = (PageTextLayoutSource) info.source;
				int length = editText.length();
				// The caret moves to index only when the text is at least that long, a non-empty
				// selection exists, and the cell accepts the selection request.
				// ignoreSelectionChange is true only while setSelection runs.
				if (length >= this.index && editText.getSelectionStart() != editText.getSelectionEnd()
						&& cell.requestSelection(block.getLayout(), 0, this.position, this.index)) {
					source.ignoreSelectionChange = true;
					editText.setSelection(this.index);
					source.ignoreSelectionChange = false;
				}
		}

	}
}
