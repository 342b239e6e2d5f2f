package app.input;

/** Drives an input panel's text field. */
public class InputFieldController {
    public final InputEditText editText;

    public InputFieldController(InputEditText editText) {
        this.editText = editText;
    }
}
