package org.telegram.ui;

/** The chats list, the app's first screen. */
public class ex extends DialogsActivity {
}
