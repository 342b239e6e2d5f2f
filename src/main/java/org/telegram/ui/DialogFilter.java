package org.telegram.ui;

/** A chat folder. */
public class DialogFilter {
    public int id;
    public String name;
}
