package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;

/** The TL schema's wallet classes that the app uses. */
public class TL_wallet {

    /** An app connected to the wallet: its manifest (name, icon) or the error loading it, and its state. */
    public static class tonConnectSession extends TLObject {
        public long id;
        public tonConnectManifest manifest;
        public String manifest_error;
        public boolean closed;
        public boolean closing;
        /** When the app was last seen (unix time), 0 for never. */
        public int date_active;
    }

    public static class tonConnectManifest extends TLObject {
        public String name;
        public org.telegram.tgnet.TLRPC.WebDocument icon;
    }

    public static class nftItem extends TLObject {
        public String address;
    }

    public static class card extends TLObject {
        public String address;
    }

    public static class WalletTransactionPeer extends TLObject {
        public String address;
    }

    public static class walletTransaction extends TLObject {
        /** The network fee of the transaction, in nanotons. */
        public long fee;
        public String id;
        public int date;
        public boolean incoming;
        public long amount;
        public String tx_hash;
        public String messageHash;
        public String gaslessMessageBodyHash;
        public String normalMessageBodyHash;
        public WalletTransactionPeer peer;
    }

    /** A page of the wallet's transactions, newest first, and the offset of the next page ("" at the end). */
    public static class transactions extends TLObject {
        public ArrayList<walletTransaction> transactions = new ArrayList<>();
        public String next_offset = "";
    }

    public static class getTransactions extends TLObject {
        public boolean inbound;
        public boolean outbound;
        public int limit;
        public String offset;
    }

    /** Asks for the account's wallet: its address and balance. */
    public static class getWalletInfo extends TLObject {
    }

    public static class walletInfo extends TLObject {
        public String address;
        /** In nanotons. */
        public long balance;
    }

    /** Sends amount nanotons (and the NFT, when one is given) to address; answered by the sent walletTransaction. */
    public static class sendTransfer extends TLObject {
        public String address;
        public long amount;
        public String comment;
        public byte[] payload;
        public nftItem nft;
    }
}
