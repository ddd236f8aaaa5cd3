/*
 * Holds a list of gift pack entries in private fields with getters only, so only reflection fills
 * them.
 */
package cn.quavolor.palm300heroes.model.bean;

import java.util.List;

/** The media gift packs (媒体礼包): each with its name, picture and page. */
public class MediaGifts {
    /**
     * Null rather than empty when nothing set it; the getter returns the list itself, not a copy.
     */
    private List<MediaListBean> mediaList;

    public List<MediaListBean> getMediaList() {
        return mediaList;
    }

    public static class MediaListBean {
        private String name;
        private String image;
        private String url;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
