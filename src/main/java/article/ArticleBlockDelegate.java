package article;

/** Ties article block cells to their editor. */
public class ArticleBlockDelegate implements BlockCellDelegate {
    public final ArticleEditorView viewer;

    public ArticleBlockDelegate(ArticleEditorView viewer) {
        this.viewer = viewer;
    }
}
