package app.phone;

/**
 * Formats phone numbers for display: an international number ("+" and 11 digits) is grouped as
 * "+C CCC CCC CCCC"; anything else is returned unchanged.
 */
public final class PhoneFormatter {
    private static final PhoneFormatter instance = new PhoneFormatter();

    public static PhoneFormatter getInstance() {
        return instance;
    }

    public String format(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (!(c == '+' && i == 0) && c != ' ' && c != '-' && c != '(' && c != ')') {
                return text;
            }
        }
        if (!text.startsWith("+") || digits.length() != 11) {
            return text;
        }
        return "+" + digits.substring(0, 1) + " " + digits.substring(1, 4) + " " + digits.substring(4, 7) + " "
                + digits.substring(7);
    }
}
