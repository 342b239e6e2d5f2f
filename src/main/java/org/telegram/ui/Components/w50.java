package org.telegram.ui.Components;

/** Builder of a popup menu anchored to a view. */
public class w50 {
}
