/*
 * Holds the static description of RoleInfo: its stored name, entity id 21, ten property
 * descriptors keyed by roleId, the cursor factory and an id getter that reads getRoleId. Each
 * interface method returns one of these shared fields. RoleInfoCursor copies the property ids from
 * here when it loads.
 */
package cn.quavolor.palm300heroes.model.entity;

import c.a.b.a_2;
import c.a.b.b_2;
import c.a.d_2;
import c.a.i_2;

/**
 * Properties for entity "RoleInfo".
 */
public final class RoleInfo_ implements d_2<RoleInfo> {
    public static final String __DB_NAME = "RoleInfo";
    /**
     * getEntityId returns the literal 21, so this field and that method must change together.
     */
    public static final int __ENTITY_ID = 21;
    public static final String __ENTITY_NAME = "RoleInfo";
    public static final Class<RoleInfo> __ENTITY_CLASS = RoleInfo.class;
    public static final a_2<RoleInfo> __CURSOR_FACTORY = new RoleInfoCursor.Factory();
    public static final RoleInfoIdGetter __ID_GETTER = new RoleInfoIdGetter();
    /**
     * Must stay above the property fields, which pass it to their constructors. Static fields
     * initialize in the order written.
     */
    public static final RoleInfo_ __INSTANCE = new RoleInfo_();

    /**
     * Only roleId passes true, which marks it as the key property. The third argument is the id
     * that RoleInfoCursor reads through .id.
     */
    public static final i_2<RoleInfo> roleId = new i_2<>(__INSTANCE, 0, 1, long.class, "roleId", true, "roleId");
    public static final i_2<RoleInfo> roleName = new i_2<>(__INSTANCE, 1, 2, String.class, "roleName");
    public static final i_2<RoleInfo> roleLevel = new i_2<>(__INSTANCE, 2, 3, int.class, "roleLevel");
    public static final i_2<RoleInfo> jumpValue = new i_2<>(__INSTANCE, 3, 4, long.class, "jumpValue");
    public static final i_2<RoleInfo> winCount = new i_2<>(__INSTANCE, 4, 5, long.class, "winCount");
    public static final i_2<RoleInfo> matchCount = new i_2<>(__INSTANCE, 5, 6, long.class, "matchCount");
    public static final i_2<RoleInfo> winRate = new i_2<>(__INSTANCE, 6, 7, String.class, "winRate");
    public static final i_2<RoleInfo> updateTime = new i_2<>(__INSTANCE, 7, 8, String.class, "updateTime");
    public static final i_2<RoleInfo> rankJson = new i_2<>(__INSTANCE, 8, 9, String.class, "rankJson");
    /**
     * Its ordinal is 9 but its property id is 12, so put writes addTime under id 12, not 10.
     */
    public static final i_2<RoleInfo> addTime = new i_2<>(__INSTANCE, 9, 12, String.class, "addTime");

    /**
     * Listed in ordinal order 0 to 9, one entry per ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<RoleInfo>[] __ALL_PROPERTIES = new i_2[]{
            roleId,
            roleName,
            roleLevel,
            jumpValue,
            winCount,
            matchCount,
            winRate,
            updateTime,
            rankJson,
            addTime
    };

    public static final i_2<RoleInfo> __ID_PROPERTY = roleId;

    static final class RoleInfoIdGetter implements b_2<RoleInfo> {
        public RoleInfoIdGetter() {}

        @Override
        public long getId(RoleInfo object) {
            // The key comes from roleId, the same field that RoleInfoCursor.put writes back.
            return object.getRoleId();
        }
    }

    public i_2<RoleInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public i_2<RoleInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public a_2<RoleInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b_2<RoleInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<RoleInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 21;
    }

    @Override
    public String getEntityName() {
        return "RoleInfo";
    }
}
