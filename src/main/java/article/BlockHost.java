package article;

/** The editor that hosts a block cell. */
public class BlockHost {
    public final ArticleEditorView viewer;

    public BlockHost(ArticleEditorView viewer) {
        this.viewer = viewer;
    }
}
