package editor;

/** A tool of the photo editor; tools lists them in order (the first is the default). */
public final class Tool {
    public static final Tool[] tools = {new Tool("brush"), new Tool("eraser"), new Tool("text")};

    public final String name;

    public Tool(String name) {
        this.name = name;
    }
}
