/*
 * Four fixed kinds of dialog source: channel, bot, search, video.
 */
package org.telegram.messenger;

public enum DialogSourceType {
    CHANNEL,
    BOT,
    SEARCH,
    VIDEO;
}
