package org.telegram.messenger;

/**
 * One line of a shared contact card: its type (0 phone, 1 email, 2 address, 3 url, 4 note,
 * 5 birthday, 6 organisation or job title, 20 a custom X- field), the raw vCard line, and whether
 * it is picked for sharing.
 */
public class VcardItem {
    public int type;
    public String rawLine = "";
    public boolean checked = true;

    /** The value after the first ':', with escapes undone; phones formatted when format is set. */
    public String getValue(boolean format) {
        int colon = rawLine.indexOf(':');
        String value = colon < 0 ? "" : rawLine.substring(colon + 1);
        value = value.replace("\\n", "\n").replace("\\,", ",").replace("\\;", ";");
        if (type == 0 && format) {
            return app.phone.PhoneFormatter.getInstance().format(value);
        }
        return value;
    }

    /** The line's property name (before ';' or ':'), upper-cased when asked. */
    public String getRawValue(boolean upperCase) {
        int end = rawLine.length();
        int colon = rawLine.indexOf(':');
        int semicolon = rawLine.indexOf(';');
        if (colon >= 0) {
            end = colon;
        }
        if (semicolon >= 0 && semicolon < end) {
            end = semicolon;
        }
        String name = rawLine.substring(0, end);
        return upperCase ? name.toUpperCase() : name;
    }
}
