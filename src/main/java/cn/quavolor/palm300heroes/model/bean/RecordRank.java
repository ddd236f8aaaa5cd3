/*
 * Mirrors a ranking as a Result string and a RankBean. The RankBean's four fields ending in Name
 * hold the column headings, and its List holds the rows. Fields are private with getters only, so
 * only reflection fills them; unset text and lists read null, and unset numbers read 0.
 */
package cn.quavolor.palm300heroes.model.bean;

import java.util.List;

/**
 * A ranking of the record site (or the list of its rankings): the column names and the rows. A
 * row of the list of rankings links a rank.html?type= page, a row of one ranking a
 * list.html?name= page.
 */
public class RecordRank {
    private String Result;
    private RankBean Rank;

    public String getResult() {
        return Result;
    }

    public RankBean getRank() {
        return Rank;
    }

    public static class RankBean {
        private String IndexName;
        private String NameName;
        private String ValueName;
        private String ChangeName;
        /**
         * The field shares the name List with the type; Java resolves List<ListBean> as the type
         * by context.
         */
        private List<ListBean> List;

        public String getIndexName() {
            return IndexName;
        }

        public String getNameName() {
            return NameName;
        }

        public String getValueName() {
            return ValueName;
        }

        public String getChangeName() {
            return ChangeName;
        }

        public List<ListBean> getList() {
            return List;
        }

        public static class ListBean {
            private long Index;
            private String Name;
            /**
             * Value is text, kept as given, while Index and RankChange are longs.
             */
            private String Value;
            private long RankChange;
            /**
             * Url is stored as given, not built from Name or Index here.
             */
            private String Url;

            public long getIndex() {
                return Index;
            }

            public String getName() {
                return Name;
            }

            public String getValue() {
                return Value;
            }

            public long getRankChange() {
                return RankChange;
            }

            public String getUrl() {
                return Url;
            }
        }
    }
}
