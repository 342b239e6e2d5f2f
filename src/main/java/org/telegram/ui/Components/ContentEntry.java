package org.telegram.ui.Components;

/** One entry of a content list that a delegate may take over (canHandleEntry). */
public class ContentEntry {
}
