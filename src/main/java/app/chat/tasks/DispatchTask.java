/*
 * Packs three deferred jobs into one Runnable selected by mode. Mode 0 runs a command handler for
 * a connected controller after a permission check. Mode 1 merges one page of hashtag search
 * results into PagedResults and notifies listeners. Any other mode reinstalls an archived sticker
 * set, at most once. Each constructor sets mode and stores its arguments in generic fields that
 * run() casts back, so field meanings differ per mode; note that the sticker constructor sets mode
 * 2, handled by default.
 */
package app.chat.tasks;

import java.util.ArrayList;

import org.telegram.messenger.MessageKey;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.PagedResults;
import org.telegram.messenger.HashtagSearchHistory;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;

import registry.ControllerRegistry;
import util.Strings;

public final class DispatchTask implements Runnable {
	// selects which of the captured tasks run() performs
	public final int mode;
	public final Object target;
	public final Object payload;
	public final Object extra;
	public final Object extra2;
	/**
	 * Per mode: sequence for the handler and errors (0), value posted in both notifications (1),
	 * sticker type slot (2).
	 */
	public final int index;
	/**
	 * Per mode: command code for canExecute (0), value posted in notification 14 (1), insert
	 * position in that type's set list (2).
	 */
	public final int count;
	public final Object callback;

	public DispatchTask(SessionStub target, ClientInfo payload, Command extra, SessionCore extra2, int index, int count,
			CommandHandler callback) {
		this.mode = 0;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
		this.extra2 = extra2;
		this.index = index;
		this.count = count;
		this.callback = callback;
	}

	public DispatchTask(MediaDataController target, boolean[] payload, TLRPC.StickerSet extra, int index, int count,
			TLRPC.TL_messages_stickerSet extra2, Runnable callback) {
		this.mode = 2;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
		this.index = index;
		this.count = count;
		this.extra2 = extra2;
		this.callback = callback;
	}

	public DispatchTask(HashtagSearchHistory target, int[] payload, PagedResults extra, TLRPC.messages_Messages extra2,
			ArrayList callback, int index, int count) {
		this.mode = 1;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
		this.extra2 = extra2;
		this.callback = callback;
		this.index = index;
		this.count = count;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				SessionStub stub = (SessionStub) this.target;
				ClientInfo controller = (ClientInfo) this.payload;
				Command command = (Command) this.extra;
				SessionCore session = (SessionCore) this.extra2;
				CommandHandler handler = (CommandHandler) this.callback;
				ControllerRegistry controllers = stub.controllers;
				// A controller that is not connected is skipped with no error sent.
				if (controllers.isConnected(controller)) {
					// With a Command the check is hasCommand; without one it falls back to
					// canExecute on the code in count. Either failure replies -4.
					if (command != null) {
						if (!controllers.hasCommand(controller, command)) {
							SessionStub.sendError(session, controller, this.index, new SessionResult(-4));
							return;
						}
					} else if (!controllers.canExecute(controller, this.count)) {
						SessionStub.sendError(session, controller, this.index, new SessionResult(-4));
						return;
					}

					// Unlike DeferredAction mode 0, the handler runs here directly and its result
					// is not queued.
					handler.handle(session, controller, this.index);
				}

				return;
			case 1:
				HashtagSearchHistory history = (HashtagSearchHistory) this.target;
				int[] requestIds = (int[]) this.payload;
				PagedResults results = (PagedResults) this.extra;
				TLRPC.messages_Messages response = (TLRPC.messages_Messages) this.extra2;
				ArrayList loaded = (ArrayList) this.callback;
				int accountId = history.accountId;
				// requestIds[0] holds the request this response belongs to. If it no longer equals
				// results.requestId, a newer request has replaced it and the whole page is
				// dropped.
				if (requestIds[0] == results.requestId) {
					results.requestId = -1;
					results.loading = false;
					results.offset = response.next_rate;

					int size = loaded.size();
					// Each new message key takes lowestId, which is then decreased; with lowestId
					// -5, the first new message gets -5 and the next gets -6. A key already seen
					// reuses its ID and is not added again. In every case the owner keeps its
					// server ID in realId and takes the local ID.
					for (int i = 0; i < size; i++) {
						MessageObject message = (MessageObject) loaded.get(i);
						MessageKey key = new MessageKey(message.messageOwner);
						Integer msgId = (Integer) results.itemsById.get(key);
						if (msgId == null) {
							msgId = results.lowestId--;
							results.itemsById.put(key, msgId);
							results.items.add(message);
						}

						TLRPC.Message owner = message.messageOwner;
						owner.realId = owner.id;
						owner.id = msgId;
					}

					// The message Strings.getFromEnd(1, ...) returns supplies the real ID and peer
					// kept for paging; an empty page leaves both unchanged.
					if (!response.messages.isEmpty()) {
						final TLRPC.Message message = (TLRPC.Message) Strings.getFromEnd(1, response.messages);
						results.loadedCount = message.realId;
						results.peer = message.peer_id;
					}

					MessagesStorage.getInstance(accountId).putUsersAndChats(response.users, response.chats, true, true);
					MessagesController.getInstance(accountId).putUsers(response.users, false);
					MessagesController.getInstance(accountId).putChats(response.chats, false);
					// Fewer than 21 messages marks the search finished. totalCount is never below
					// the number of messages received, even if response.count is smaller.
					results.finished = response.messages.size() < 21;
					results.totalCount = Math.max(response.count, response.messages.size());
					NotificationCenter.getInstance(accountId).postNotificationName(14, 0L, loaded.size(), loaded, false, 0, 0,
							0, 0, 2, true, Integer.valueOf(this.index), Integer.valueOf(this.count), 0, 0, 7);
					NotificationCenter.getInstance(accountId).postNotificationName(71, this.index, results.totalCount,
							results.finished, results.getPagingFlags(), results.position, 0);
				}

				return;
			default:
				MediaDataController dataController = (MediaDataController) this.target;
				boolean[] done = (boolean[]) this.payload;
				TLRPC.StickerSet stickerSet = (TLRPC.StickerSet) this.extra;
				TLRPC.TL_messages_stickerSet fullSet = (TLRPC.TL_messages_stickerSet) this.extra2;
				Runnable onDone = (Runnable) this.callback;
				long[] hashes = dataController.stickerSetHashes;
				ArrayList[] sets = dataController.stickerSets;
				// done is a shared one-element flag, so the reinstall runs at most once per array;
				// it is set before any work.
				if (!done[0]) {
					done[0] = true;
					dataController.updateArchivedState(stickerSet.id, false);
					stickerSet.archived = false;
					// The full set is inserted at position count in the list for type index. That
					// type's hash is then recomputed from the updated list, and the list is saved
					// with its load date.
					sets[this.index].add(this.count, fullSet);
					dataController.stickerSetsById.putSet(fullSet, stickerSet.id);
					dataController.installedSetsById.putSet(fullSet, stickerSet.id);
					if (stickerSet.short_name != null) {
						dataController.stickerSetsByName.put(stickerSet.short_name.toLowerCase(), fullSet);
					}

					dataController.archivedSetIds.remove(stickerSet.id);
					hashes[this.index] = MediaDataController.calcHash(sets[this.index]);
					MediaDataController saver = dataController;
					int typeIndex = this.index;
					int type = typeIndex;
					int loadDate = dataController.loadDates[this.index];
					long hash = hashes[this.index];
					ArrayList typeSets = sets[this.index];
					saver.saveStickerSets(type, loadDate, hash, typeSets);
					if (onDone != null) {
						onDone.run();
					}

					// Notification 60 carries the type index and is posted after onDone has run.
					dataController.getNotificationCenter().postNotificationName(60, this.index, true);
				}
		}

	}
}
