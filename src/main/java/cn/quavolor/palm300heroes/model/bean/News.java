/*
 * Describes one news entry filled field by field through setters, so an instance may be read while
 * only some fields are set.
 */
package cn.quavolor.palm300heroes.model.bean;

/** A news item of the older news screens. */
public class News {
    /**
     * Every field starts null until its setter runs.
     */
    private String newsTitle;
    private String newsDate;
    private String newsUrl;
    private String newsType;
    private String newsImage;
    private String content;

    public String getNewsTitle() {
        return newsTitle;
    }

    /**
     * Setters overwrite without any check, and accept null.
     */
    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    /**
     * The link is stored exactly as set; nothing here resolves or validates it.
     */
    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
