package org.telegram.ui.Components;

/** The state of a gesture in progress. */
public class GestureState {
}
