package org.telegram.ui.Components;

public interface SlideTransition {
    void animateEnter(SlideLayout layout, StartAction startAction, EnterEndAction endAction, OffsetConsumer offsetConsumer);
    void animateExit(SlideLayout delegate, StartAction proceed, ExitEndAction chatAnimProxy, ExitUpdateAction chatLayoutProxy);
}
