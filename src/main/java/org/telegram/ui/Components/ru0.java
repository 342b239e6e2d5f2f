package org.telegram.ui.Components;

/** A paint editor with tabs whose switch is animated (the paint view or its tab strip). */
public interface ru0 {
}
