package org.telegram.ui;

/** Where an opened link came from. */
public class LinkSource {
}
