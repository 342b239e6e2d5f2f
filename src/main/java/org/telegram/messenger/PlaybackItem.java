package org.telegram.messenger;

/** The item an audio player plays. */
public class PlaybackItem {
}
