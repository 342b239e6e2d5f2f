/*
 * Photo-size object that carries its source photo together with an input reference built from that
 * photo's id, file reference and access hash.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public final class InputPhotoSize extends TLRPC.PhotoSize {

    public final TLRPC.Photo photo;
    public final TLRPC.TL_inputPhoto inputPhoto;

    public InputPhotoSize(TLRPC.Photo photo) {
        this.photo = photo;

        TLRPC.TL_inputPhoto inputPhoto = new TLRPC.TL_inputPhoto();
        inputPhoto.id = photo.id;
        inputPhoto.file_reference = photo.file_reference;
        inputPhoto.access_hash = photo.access_hash;
        this.inputPhoto = inputPhoto;
    }
}
