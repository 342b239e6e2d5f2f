/*
 * Registers each new session under its ID in a shared map, then builds its SessionCore.
 * Constructing a second session with an ID already in the map throws IllegalStateException.
 */
package app.chat.tasks;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

import ads.AdReport;
import com.google.common.collect.ImmutableList;
import images.ImageLoader;
import media.Player;

public class ChatSession {
	/**
	 * The constructor checks and inserts under this lock, so two threads cannot both pass the
	 * uniqueness check for one ID.
	 */
	public static final Object SESSIONS_LOCK = new Object();
	public static final HashMap SESSIONS = new HashMap();
	public final SessionCore session;

	public ChatSession(Context context, String id, Player player, ImmutableList primaryItems, ImmutableList secondaryItems,
			ImmutableList extraItems, AdReport report, Bundle extras, Bundle sessionExtras, ImageLoader imageLoader,
			boolean primaryFlag, boolean secondaryFlag) {
		synchronized (SESSIONS_LOCK) {
			HashMap sessions = ChatSession.SESSIONS;
			if (sessions.containsKey(id)) {
				throw new IllegalStateException("Session ID must be unique. ID=" + id);
			}

			sessions.put(id, this);
		}

		// SessionCore receives this object as its owner, together with every constructor argument.
		this.session = new SessionCore(this, context, id, player, primaryItems,
				secondaryItems, extraItems, report, extras, sessionExtras, imageLoader, primaryFlag, secondaryFlag);
	}
}
