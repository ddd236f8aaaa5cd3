/*
 * Describes MediaGift to ObjectBox: entity id 10, a long id key and three String properties, name,
 * url and image. Their property ids, 1 to 4, are the same ones declared in the MyObjectBox model.
 * The shared instance owns every Property, MediaGiftCursor.Factory supplies cursors, and the
 * nested getter reads the key for the cursor.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MediaGift_ implements EntityInfo<MediaGift> {

    public static final Class<MediaGift> __ENTITY_CLASS = MediaGift.class;
    public static final String __ENTITY_NAME = "MediaGift";
    public static final String __DB_NAME = "MediaGift";
    /**
     * This is the same value as the entity id set in MyObjectBox.buildEntityMediaGift.
     */
    public final static int __ENTITY_ID = 10;
    public static final CursorFactory<MediaGift> __CURSOR_FACTORY = new MediaGiftCursor.Factory();
    public final static MediaGift_.MediaGiftIdGetter __ID_GETTER = new MediaGift_.MediaGiftIdGetter();
    /**
     * This field is kept above the Property fields, which receive it as their owner while static
     * fields initialize in order.
     */
    public final static MediaGift_ __INSTANCE = new MediaGift_();

    /**
     * Ordinals 0 to 3 give each property's array position and ids 1 to 4 give the model property
     * id. Only id is flagged as the key.
     */
    public final static Property<MediaGift> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<MediaGift> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public final static Property<MediaGift> url = new Property<>(__INSTANCE, 2, 3, String.class, "url");
    public final static Property<MediaGift> image = new Property<>(__INSTANCE, 3, 4, String.class, "image");

    @SuppressWarnings("unchecked")
    public final static Property<MediaGift>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            url,
            image
    };

    public final static Property<MediaGift> __ID_PROPERTY = id;

    @Override
    public Property<MediaGift>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<MediaGift> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<MediaGift> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MediaGift> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<MediaGift> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName(){
        return __ENTITY_NAME;
    }

    /**
     * Returns MediaGift.getId(), and MediaGiftCursor reads ids through this same instance.
     */
    public static final class MediaGiftIdGetter implements IdGetter<MediaGift> {
        @Override
        public long getId(MediaGift object) {
            return object.getId();
        }
    }
}
