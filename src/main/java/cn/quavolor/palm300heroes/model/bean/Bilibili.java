/*
 * Nests the video entry as Bilibili.DataBean.VlistBean; the outer classes have no fields and serve
 * only as grouping.
 */
package cn.quavolor.palm300heroes.model.bean;

/** The game videos of the older video screen, as a video site lists them. */
public class Bilibili {
    public static class DataBean {
        public static class VlistBean {
            /**
             * Every field is final and set only by the constructor, so an entry never changes once
             * built.
             */
            private final String aid;
            private final String title;
            private final String pic;
            private final String author;
            /**
             * length and created stay text exactly as passed; nothing here parses them.
             */
            private final String length;
            private final String created;

            /**
             * No argument is checked, so a null passed in reads back as null.
             */
            public VlistBean(String aid, String title, String pic, String author, String length, String created) {
                this.aid = aid;
                this.title = title;
                this.pic = pic;
                this.author = author;
                this.length = length;
                this.created = created;
            }

            public String getAid() {
                return aid;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getAuthor() {
                return author;
            }

            public String getLength() {
                return length;
            }

            public String getCreated() {
                return created;
            }
        }
    }
}
