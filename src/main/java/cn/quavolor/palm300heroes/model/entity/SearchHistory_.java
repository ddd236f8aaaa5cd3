package cn.quavolor.palm300heroes.model.entity;

import c.a.b.a_2;
import c.a.b.b_2;
import c.a.d_2;
import c.a.i_2;

/**
 * Properties for entity "SearchHistory".
 */
public final class SearchHistory_ implements d_2<SearchHistory> {
    public static final String __DB_NAME = "SearchHistory";
    /**
     * getEntityId returns the literal 11 and getEntityName repeats the name, so keep these equal.
     */
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "SearchHistory";
    public static final Class<SearchHistory> __ENTITY_CLASS = SearchHistory.class;
    public static final a_2<SearchHistory> __CURSOR_FACTORY = new SearchHistoryCursor.Factory();
    public static final SearchHistoryIdGetter __ID_GETTER = new SearchHistoryIdGetter();
    /**
     * Must stay above the property fields, because Java runs static initializers in order and an
     * earlier property would receive null.
     */
    public static final SearchHistory_ __INSTANCE = new SearchHistory_();

    /**
     * SearchHistoryCursor copies the type and text ids into its constants when it loads, so
     * renumbering changes what put writes. Only id passes true.
     */
    public static final i_2<SearchHistory> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final i_2<SearchHistory> type = new i_2<>(__INSTANCE, 1, 2, int.class, "type");
    public static final i_2<SearchHistory> text = new i_2<>(__INSTANCE, 2, 3, String.class, "text");

    /**
     * Same order as the fields above, with id first.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<SearchHistory>[] __ALL_PROPERTIES = new i_2[]{
            id,
            type,
            text
    };

    /**
     * Declared after id so it holds that field and not null.
     */
    public static final i_2<SearchHistory> __ID_PROPERTY = id;

    static final class SearchHistoryIdGetter implements b_2<SearchHistory> {
        public SearchHistoryIdGetter() {}

        @Override
        public long getId(SearchHistory object) {
            return object.getId();
        }
    }

    public i_2<SearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public i_2<SearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public a_2<SearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b_2<SearchHistory> getIdGetter() {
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
        // A literal kept equal to __ENTITY_ID by hand.
        return 11;
    }

    @Override
    public String getEntityName() {
        return "SearchHistory";
    }
}
