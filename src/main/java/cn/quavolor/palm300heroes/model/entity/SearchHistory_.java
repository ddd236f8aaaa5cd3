/*
 * Holds the static description of SearchHistory for ObjectBox: its stored name, entity id 11,
 * three property descriptors, the cursor factory and the id getter. Each interface method returns
 * one of these shared fields. SearchHistoryCursor reads its property ids from here.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "SearchHistory".
 */
public final class SearchHistory_ implements EntityInfo<SearchHistory> {
    public static final String __DB_NAME = "SearchHistory";
    /**
     * getEntityId repeats this as the literal 11, so keep both equal.
     */
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "SearchHistory";
    public static final Class<SearchHistory> __ENTITY_CLASS = SearchHistory.class;
    public static final CursorFactory<SearchHistory> __CURSOR_FACTORY = new SearchHistoryCursor.Factory();
    public static final SearchHistoryIdGetter __ID_GETTER = new SearchHistoryIdGetter();
    /**
     * Created before the property fields because they pass it to their constructors, and static
     * fields initialize in text order.
     */
    public static final SearchHistory_ __INSTANCE = new SearchHistory_();

    public static final Property<SearchHistory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * SearchHistoryCursor.put writes this int value through a long slot of collect313311, widening
     * it.
     */
    public static final Property<SearchHistory> type = new Property<>(__INSTANCE, 1, 2, int.class, "type");
    public static final Property<SearchHistory> text = new Property<>(__INSTANCE, 2, 3, String.class, "text");

    /**
     * Index i holds the property whose ordinal is i: id, then type, then text.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SearchHistory>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            text
    };

    public static final Property<SearchHistory> __ID_PROPERTY = id;

    static final class SearchHistoryIdGetter implements IdGetter<SearchHistory> {
        public SearchHistoryIdGetter() {}

        @Override
        public long getId(SearchHistory object) {
            // Gives the store the key that SearchHistoryCursor.put sets with setId after writing.
            return object.getId();
        }
    }

    public Property<SearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<SearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<SearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SearchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SearchHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 11;
    }

    @Override
    public String getEntityName() {
        return "SearchHistory";
    }
}
