/*
 * Holds one role's record as a plain mutable holder: a result string, a nested RoleBean with the
 * role's identity, level, update time and match and win counts, and a list of RankBean entries,
 * each with a rank, its change, an index, a name, a type and a value. Nothing is computed. Each
 * getter returns the stored field and each setter overwrites it, so a caller fills an instance
 * through the setters before reading it.
 */
package cn.quavolor.palm300heroes.model.bean;

import java.util.List;

public class RecordRole {

    /**
     * Stays null until setResult is called, and no getter checks for that.
     */
    private String Result;
    private RoleBean Role;
    /**
     * The list reference is stored and returned as is, so changes made through the list from
     * getRank show up in this object.
     */
    private List<RankBean> Rank;

    public List<RankBean> getRank() {
        return Rank;
    }

    public String getResult() {
        return Result;
    }

    public RoleBean getRole() {
        return Role;
    }

    /**
     * Setter parameters share the capitalised field names, which is why each assignment needs
     * this.
     */
    public void setRank(List<RankBean> Rank) {
        this.Rank = Rank;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setRole(RoleBean Role) {
        this.Role = Role;
    }


    /**
     * Numeric fields start at 0 and strings at null until set. MatchCount and WinCount are
     * independent longs, so nothing here keeps WinCount at or below MatchCount.
     */
    public static class RoleBean {

        private long JumpValue;
        private long MatchCount;
        private long RoleID;
        private int RoleLevel;
        private String RoleName;
        /**
         * Kept as a String with no parsing, so its format is whatever the setter was given.
         */
        private String UpdateTime;
        private long WinCount;

        public long getJumpValue() {
            return JumpValue;
        }

        public long getMatchCount() {
            return MatchCount;
        }

        public long getRoleID() {
            return RoleID;
        }

        public int getRoleLevel() {
            return RoleLevel;
        }

        public String getRoleName() {
            return RoleName;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public long getWinCount() {
            return WinCount;
        }

        public void setJumpValue(long JumpValue) {
            this.JumpValue = JumpValue;
        }

        public void setMatchCount(long MatchCount) {
            this.MatchCount = MatchCount;
        }

        public void setRoleID(long RoleID) {
            this.RoleID = RoleID;
        }

        public void setRoleLevel(int RoleLevel) {
            this.RoleLevel = RoleLevel;
        }

        public void setRoleName(String RoleName) {
            this.RoleName = RoleName;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setWinCount(long WinCount) {
            this.WinCount = WinCount;
        }
    }

    /**
     * One ranking entry. Rank, RankChange and RankIndex are separate longs, and nothing here ties
     * one to another.
     */
    public static class RankBean {

        private long Rank;
        private long RankChange;
        private long RankIndex;
        private String RankName;
        /**
         * Type is an int while the counters around it are longs.
         */
        private int Type;
        private long Value;
        /**
         * Pairs with Value as its label, but each is set on its own.
         */
        private String ValueName;

        public long getRank() {
            return Rank;
        }

        public long getRankChange() {
            return RankChange;
        }

        public long getRankIndex() {
            return RankIndex;
        }

        public String getRankName() {
            return RankName;
        }

        public int getType() {
            return Type;
        }

        public long getValue() {
            return Value;
        }

        public String getValueName() {
            return ValueName;
        }

        public void setRank(long Rank) {
            this.Rank = Rank;
        }

        public void setRankChange(long RankChange) {
            this.RankChange = RankChange;
        }

        public void setRankIndex(long RankIndex) {
            this.RankIndex = RankIndex;
        }

        public void setRankName(String RankName) {
            this.RankName = RankName;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public void setValue(long Value) {
            this.Value = Value;
        }

        public void setValueName(String ValueName) {
            this.ValueName = ValueName;
        }
    }
}
