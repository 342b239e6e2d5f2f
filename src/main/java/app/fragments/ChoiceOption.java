package app.fragments;

/** One option of a single-choice list: its value (null: the "none" option). */
public class ChoiceOption {
    public final String value;

    public ChoiceOption(String value) {
        this.value = value;
    }
}
