package article;

/** The editor side of an article block cell. */
public interface BlockCellDelegate {
}
