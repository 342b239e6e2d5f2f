package inline;

/**
 * A search result with its relevance score (higher first).
 */
public class ScoredItem {
    public double score;
}
