package app.clicks;

import java.util.ArrayList;

/** Receives the saved gifts picked in a gift list. */
public interface GiftsSelectedCallback {
    void onGiftsSelected(ArrayList gifts);
}
