package callbacks;

/** Listens to an item of the NFT list (NftItemCallback holds the adapter and the item it was made for). */
public interface NftItemListener {
}
