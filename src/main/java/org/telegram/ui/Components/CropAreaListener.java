package org.telegram.ui.Components;

/** Whoever hosts a crop area (the photo viewer's crop host) and is told of its changes. */
public interface CropAreaListener {
}
