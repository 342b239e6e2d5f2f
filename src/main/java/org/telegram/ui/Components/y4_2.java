package org.telegram.ui.Components;

/** Work that runs while a view is attached: a() starts it on attach, b() stops it on detach. */
public interface y4_2 {
    void a();

    void b();
}
