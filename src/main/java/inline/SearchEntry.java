package inline;

import org.telegram.messenger.ContactUser;

/** A phone-book contact as a search sees it: its "first last" and "last first" names, lower-cased. */
public class SearchEntry {
    public ContactUser contact;
    public String name;
    public String reverseName;
}
