package org.telegram.messenger;

/** The account's contacts. */
public class ContactsManager {

    /** First and last name joined by a space, each trimmed; maxLength above 0 cuts the result to that many chars. */
    public static String formatName(int maxLength, String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        String name;
        if (first.isEmpty()) {
            name = last;
        } else if (last.isEmpty()) {
            name = first;
        } else {
            name = first + " " + last;
        }
        if (maxLength > 0 && name.length() > maxLength) {
            name = name.substring(0, maxLength);
        }
        return name;
    }
}
