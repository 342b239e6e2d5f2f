/*
 * Substitutes arguments for %s placeholders in order without ever failing on an argument's
 * toString. A first pass replaces each array element with its text: "null" for null, or, when
 * toString throws, a marker built from the class name and hex identity hash, with a warning
 * logged. A second pass copies template text and arguments until either runs out.
 */
package app.ui.helpers;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormat {
    public static String format(String template, Object... args) {
        int argIndex = 0;
        int index = 0;
        int argCount;
        // Turns every argument into a string, tolerating failing toString() calls.
        while (true) {
            argCount = args.length;
            if (index >= argCount) {
                break;
            }
            Object arg = args[index];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectId = a8.h.C(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for ".concat(objectId), e);
                    text = q2.s_2.j("<", objectId, " threw ", e.getClass().getName(), ">");
                }
            }
            // Writing back into args means an Object[] passed directly is left holding strings
            // after the call.
            args[index] = text;
            index++;
        }
        // The capacity guesses 16 characters per argument; the builder grows if the text is
        // longer.
        StringBuilder sb = new StringBuilder(template.length() + argCount * 16);
        int start = 0;
        // length keeps args.length after the loop for the leftover check below.
        int length;
        while (true) {
            length = args.length;
            if (argIndex >= length) {
                break;
            }
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            sb.append(template, start, placeholder);
            sb.append(args[argIndex]);
            argIndex++;
            start = placeholder + 2;
        }
        // Unused placeholders stay as literal text: format("a %s b %s", 1) gives "a 1 b %s".
        sb.append(template, start, template.length());
        // Arguments left without a placeholder are appended in square brackets.
        if (argIndex < length) {
            // Example: format("x=%s", 1, 2) gives "x=1 [2]".
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                sb.append(", ");
                sb.append(args[i]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
