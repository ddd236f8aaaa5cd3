/*
 * Describes the Audio entity to ObjectBox: five Property objects, with audioId as the id property,
 * plus the database name, entity id, class, cursor factory and id getter that the EntityInfo
 * methods return. AudioCursor reads its property ids from these fields, and queries can reference
 * the same Property constants.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Audio". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Audio_ implements EntityInfo<Audio> {
    public static final String __DB_NAME = "Audio";
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "Audio";
    public static final Class<Audio> __ENTITY_CLASS = Audio.class;
    public static final CursorFactory<Audio> __CURSOR_FACTORY = new AudioCursor.Factory();
    public static final AudioIdGetter __ID_GETTER = new AudioIdGetter();
    /**
     * Must stay above the Property fields. Static fields initialise in text order, and each
     * Property is built with __INSTANCE, which would still be null if it were declared later.
     */
    public static final Audio_ __INSTANCE = new Audio_();

    /**
     * The true argument, given only here, marks audioId as the id property, matching __ID_PROPERTY
     * below.
     */
    public final static Property<Audio> audioId =
            new Property<>(__INSTANCE, 0, 1, long.class, "audioId", true, "audioId");

    /**
     * id is an ordinary int property distinct from audioId; AudioCursor writes it but never uses
     * it as the object id.
     */
    public final static Property<Audio> id =
            new Property<>(__INSTANCE, 1, 2, int.class, "id");

    public final static Property<Audio> url =
            new Property<>(__INSTANCE, 2, 3, String.class, "url");

    public final static Property<Audio> content =
            new Property<>(__INSTANCE, 3, 4, String.class, "content");

    public final static Property<Audio> type =
            new Property<>(__INSTANCE, 4, 5, String.class, "type");

    /**
     * Listed in the same order as each property's second constructor argument, 0 to 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Audio>[] __ALL_PROPERTIES = new Property[]{
            audioId,
            id,
            url,
            content,
            type
    };

    public final static Property<Audio> __ID_PROPERTY = audioId;

    @Override
    public Property<Audio>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Audio> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Audio> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Audio> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Audio> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @SuppressWarnings("unchecked")
    public static final class AudioIdGetter implements IdGetter<Audio> {
        @Override
        public long getId(Audio object) {
            return object.getAudioId();
        }
    }

}
