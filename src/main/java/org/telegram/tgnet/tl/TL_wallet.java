package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/** The TL schema's wallet classes that the app uses. */
public class TL_wallet {

    public static class nftItem extends TLObject {
        public String address;
    }
}
