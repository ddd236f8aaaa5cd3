/*
 * Mirrors one match as a Result string and a MatchBean holding the date, the length, both kill
 * totals and the players of each side. Each player is a SideBean with numbers, hero, skills and
 * equipment. Every class is static and nested, and every field is private with a getter only, so
 * only reflection fills them. An unset number reads 0, and an unset object or list reads null.
 */
package cn.quavolor.palm300heroes.model.bean;

import java.util.List;

/**
 * One match from the match record site: both sides with each player's hero, skills and equipment.
 * Field names keep the site's capitalised spelling, as in RecordRole.
 */
public class RecordMatchResult {
    /**
     * This Result is a String, while SideBean's Result is an int; the two are separate fields.
     */
    private String Result;
    private MatchBean Match;

    public String getResult() {
        return Result;
    }

    public MatchBean getMatch() {
        return Match;
    }

    public static class MatchBean {
        private int MatchType;
        private String MatchDate;
        /**
         * UsedTime is a bare int; no unit is recorded here.
         */
        private int UsedTime;
        /**
         * Both kill totals are stored, not summed from the players' KillCount, so nothing here
         * keeps them equal.
         */
        private int WinSideKill;
        private int LoseSideKill;
        /**
         * The two sides are kept apart, so a player's side is known only by which list holds it.
         */
        private List<SideBean> WinSide;
        private List<SideBean> LoseSide;

        public int getMatchType() {
            return MatchType;
        }

        public String getMatchDate() {
            return MatchDate;
        }

        public int getUsedTime() {
            return UsedTime;
        }

        public int getWinSideKill() {
            return WinSideKill;
        }

        public int getLoseSideKill() {
            return LoseSideKill;
        }

        public List<SideBean> getWinSide() {
            return WinSide;
        }

        public List<SideBean> getLoseSide() {
            return LoseSide;
        }

        /**
         * Static, so a SideBean is created without an enclosing MatchBean.
         */
        public static class SideBean {
            private String RoleName;
            private long RoleID;
            private int RoleLevel;
            private long HeroID;
            private int HeroLevel;
            private int Result;
            private int TeamResult;
            /**
             * IsFirstWin is an int, not a boolean.
             */
            private int IsFirstWin;
            private int KillCount;
            private int DeathCount;
            private int AssistCount;
            private int TowerDestroy;
            private int KillUnitCount;
            private int TotalMoney;
            private int RewardMoney;
            private int RewardExp;
            private int JumpValue;
            private int WinCount;
            private int MatchCount;
            private int ELO;
            /**
             * KDA is stored as given, not computed from KillCount, DeathCount and AssistCount.
             */
            private int KDA;
            /**
             * SideBean.HeroBean has no id; the player's hero id is HeroID above.
             */
            private HeroBean Hero;
            /**
             * Skill and Equip hold SkillBean and EquipBean, which have the same three fields but
             * are distinct types.
             */
            private List<SkillBean> Skill;
            private List<EquipBean> Equip;

            /**
             * These getters return the fields as stored, with no conversion.
             */
            public String getRoleName() { return RoleName; }
            public long getRoleID() { return RoleID; }
            public int getRoleLevel() { return RoleLevel; }
            public long getHeroID() { return HeroID; }
            public int getHeroLevel() { return HeroLevel; }
            public int getResult() { return Result; }
            public int getTeamResult() { return TeamResult; }
            public int getIsFirstWin() { return IsFirstWin; }
            public int getKillCount() { return KillCount; }
            public int getDeathCount() { return DeathCount; }
            public int getAssistCount() { return AssistCount; }
            public int getTowerDestroy() { return TowerDestroy; }
            public int getKillUnitCount() { return KillUnitCount; }
            public int getTotalMoney() { return TotalMoney; }
            public int getRewardMoney() { return RewardMoney; }
            public int getRewardExp() { return RewardExp; }
            public int getJumpValue() { return JumpValue; }
            public int getWinCount() { return WinCount; }
            public int getMatchCount() { return MatchCount; }
            public int getELO() { return ELO; }
            public int getKDA() { return KDA; }
            public HeroBean getHero() { return Hero; }
            public List<SkillBean> getSkill() { return Skill; }
            public List<EquipBean> getEquip() { return Equip; }

            public static class HeroBean {
                private String Name;
                private String IconFile;

                public String getName() { return Name; }
                public String getIconFile() { return IconFile; }
            }

            public static class SkillBean {
                private long ID;
                private String Name;
                private String IconFile;

                /**
                 * IDs are longs, so ids beyond the int range fit.
                 */
                public long getID() { return ID; }
                public String getName() { return Name; }
                public String getIconFile() { return IconFile; }
            }

            public static class EquipBean {
                private long ID;
                private String Name;
                private String IconFile;

                public long getID() { return ID; }
                public String getName() { return Name; }
                public String getIconFile() { return IconFile; }
            }
        }
    }
}
