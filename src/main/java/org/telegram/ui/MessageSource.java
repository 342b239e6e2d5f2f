package org.telegram.ui;

/** Where a message being paid for was opened from (the screen to go back to). */
public interface MessageSource {
}
