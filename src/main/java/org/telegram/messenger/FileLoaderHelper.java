package org.telegram.messenger;

/** Where a picture is loaded from (a file location or web file), as an image view is given it. */
public class FileLoaderHelper {
    /** The web file's url (null for a file location). */
    public String url;

    public static FileLoaderHelper forWebFile(String url) {
        if (url == null) {
            return null;
        }
        FileLoaderHelper location = new FileLoaderHelper();
        location.url = url;
        return location;
    }
}
