package org.telegram.ui.web;

/** Receives a choice confirmed in a browser sheet (e.g. the text picked); a receives it. */
public interface v {
    void a(String value);
}
