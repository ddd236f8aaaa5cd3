package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for entity class SelnoVex.
 */
public final class SelnoVexCursor extends Cursor<SelnoVex> {
    public static final SelnoVex_.SelnoVexIdGetter ID_GETTER = SelnoVex_.__ID_GETTER;

    public static final int __ID_title = SelnoVex_.title.id;
    public static final int __ID_date = SelnoVex_.date.id;
    public static final int __ID_type = SelnoVex_.type.id;
    public static final int __ID_image = SelnoVex_.image.id;
    public static final int __ID_content = SelnoVex_.content.id;
    public static final int __ID_url = SelnoVex_.url.id;
    /**
     * banner and imageType are the non-string properties, so put sends them in number slots rather
     * than with the strings.
     */
    public static final int __ID_banner = SelnoVex_.banner.id;
    public static final int __ID_imageType = SelnoVex_.imageType.id;

    public SelnoVexCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SelnoVex_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SelnoVex entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given SelnoVex in this cursor's Box and returns its new key.
     */
    @Override
    public final long put(SelnoVex entity) {
        // A null string sends property id 0, which skips the slot. The first four strings go with
        // flag 1 and key 0; nothing is complete until the second call.
        String title = entity.getTitle();
        int __id1 = title != null ? __ID_title : 0;
        String date = entity.getDate();
        int __id2 = date != null ? __ID_date : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;
        String image = entity.getImage();
        int __id4 = image != null ? __ID_image : 0;
        collect400000(cursor, 0, 1, __id1, title, __id2,
                date, __id3, type, __id4, image);

        String content = entity.getContent();
        int __id5 = content != null ? __ID_content : 0;
        String url = entity.getUrl();
        int __id6 = url != null ? __ID_url : 0;
        // Flag 2 finishes the object. The third string and the byte array slot go empty. banner is
        // always written, as 1 for true and 0 for false, since a boolean cannot be null; so is
        // imageType.
        long id = collect313311(cursor, entity.getId(), 2,
                __id5, content, __id6, url, 0, null, 0, null, __ID_banner, entity.getBanner() ? 1 : 0, __ID_imageType, entity.getImageType(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The returned key is stored on the entity so a later put reuses it.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<SelnoVex> {
        public Factory() {}

        @Override
        public Cursor<SelnoVex> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SelnoVexCursor(tx, cursor, boxStore);
        }
    }
}
