package org.telegram.ui;

import app.clicks.PaintScreen;

/** The photo drawing screen. */
public class PaintActivity extends PaintScreen {
}
