/*
 * Mirrors a page of matches as a Result string and a list of entries, each with its hero as a
 * HeroBean. Fields are private with getters only, so only reflection fills them, and unset ones
 * read null or 0.
 */
package cn.quavolor.palm300heroes.model.bean;

import java.util.List;

/**
 * One page of a role's matches from the match record site. Field names keep the site's
 * capitalised spelling, as in RecordRole.
 */
public class RecordMatchList {
    private String Result;
    /**
     * The field shares the name List with the type; Java tells them apart by context, so
     * List<ListBean> still means java.util.List.
     */
    private List<ListBean> List;

    public String getResult() {
        return Result;
    }

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {
        private String MatchID;
        private int MatchType;
        private int Result;
        private String MatchDate;
        private int HeroLevel;
        /**
         * This HeroBean is RecordMatchList.HeroBean, a distinct type from the one nested in
         * RecordMatchResult.
         */
        private HeroBean Hero;

        public String getMatchID() {
            return MatchID;
        }

        public int getMatchType() {
            return MatchType;
        }

        public int getResult() {
            return Result;
        }

        public String getMatchDate() {
            return MatchDate;
        }

        public int getHeroLevel() {
            return HeroLevel;
        }

        public HeroBean getHero() {
            return Hero;
        }
    }

    public static class HeroBean {
        private long ID;
        private String Name;
        private String IconFile;

        public long getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getIconFile() {
            return IconFile;
        }
    }
}
