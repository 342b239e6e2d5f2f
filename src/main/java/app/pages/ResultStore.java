package app.pages;

import java.util.ArrayList;

/** A list loaded in the background and shared app-wide; {@link #loading} is set while a load runs. */
public final class ResultStore {
    public static ArrayList items;
    public static boolean loading;
}
