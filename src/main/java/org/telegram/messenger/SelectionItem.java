package org.telegram.messenger;

/** One selectable entry of a selection list. */
public class SelectionItem {
}
