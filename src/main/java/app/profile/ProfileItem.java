package app.profile;

/** A row of the profile screen: its id and title. */
public class ProfileItem {
    public int id;
    public CharSequence title;
}
