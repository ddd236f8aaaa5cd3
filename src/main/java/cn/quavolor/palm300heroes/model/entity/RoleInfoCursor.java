/*
 * Writes RoleInfo objects into an ObjectBox store, keyed by roleId rather than by a field named
 * id. put sends four strings first, then the fifth string together with the four numeric fields,
 * and stores the returned key back with setRoleId. The nested Factory, held by RoleInfo_, builds
 * one of these cursors for a transaction.
 */
package cn.quavolor.palm300heroes.model.entity;

import c.a.b.a_2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for entity class RoleInfo.
 */
public final class RoleInfoCursor extends Cursor<RoleInfo> {
    public static final RoleInfo_.RoleInfoIdGetter ID_GETTER = RoleInfo_.__ID_GETTER;

    public static final int __ID_roleName = RoleInfo_.roleName.id;
    public static final int __ID_roleLevel = RoleInfo_.roleLevel.id;
    public static final int __ID_jumpValue = RoleInfo_.jumpValue.id;
    public static final int __ID_winCount = RoleInfo_.winCount.id;
    public static final int __ID_matchCount = RoleInfo_.matchCount.id;
    public static final int __ID_winRate = RoleInfo_.winRate.id;
    public static final int __ID_updateTime = RoleInfo_.updateTime.id;
    public static final int __ID_rankJson = RoleInfo_.rankJson.id;
    public static final int __ID_addTime = RoleInfo_.addTime.id;

    public RoleInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RoleInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RoleInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given RoleInfo in this cursor's Box and returns its new key.
     */
    @Override
    public final long put(RoleInfo entity) {
        String roleName = entity.getRoleName();
        int __id1 = roleName != null ? __ID_roleName : 0;
        String winRate = entity.getWinRate();
        int __id2 = winRate != null ? __ID_winRate : 0;
        String updateTime = entity.getUpdateTime();
        int __id3 = updateTime != null ? __ID_updateTime : 0;
        String rankJson = entity.getRankJson();
        int __id4 = rankJson != null ? __ID_rankJson : 0;
        // Flag 1 starts the object with four strings. A property id of 0 leaves a null string
        // unwritten.
        collect400000(cursor, 0, 1, __id1, roleName, __id2,
                winRate, __id3, updateTime, __id4, rankJson);

        String addTime = entity.getAddTime();
        int __id5 = addTime != null ? __ID_addTime : 0;
        // Flag 2 completes the object. addTime fills the first string slot, jumpValue, winCount
        // and matchCount fill the three long slots, and roleLevel fills the first int slot. The
        // numeric ids are always set, unlike the string ids, so these values are written even when
        // they are zero. The key sent is the current roleId.
        long id = collect313311(cursor, entity.getRoleId(), 2,
                __id5, addTime, 0, null, 0, null, 0, null, __ID_jumpValue, entity.getJumpValue(), __ID_winCount, entity.getWinCount(), __ID_matchCount, entity.getMatchCount(), __ID_roleLevel, entity.getRoleLevel(), 0, 0, 0, 0, 0, 0, 0, 0);
        // Later puts of the same object then update this key instead of inserting a new record.
        entity.setRoleId(id);
        return id;
    }

    static final class Factory implements a_2<RoleInfo> {
        public Factory() {}

        @Override
        public Cursor<RoleInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RoleInfoCursor(tx, cursor, boxStore);
        }
    }
}
