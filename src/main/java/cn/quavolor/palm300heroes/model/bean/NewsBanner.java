/*
 * A getter-only banner record whose fields start as empty strings, so the no-argument constructor
 * yields non-null values.
 */
package cn.quavolor.palm300heroes.model.bean;

/** A banner of the older news screen: its picture, title and page. */
public class NewsBanner {
    private String title = "";
    private String image = "";
    private String url = "";

    public NewsBanner() {
    }

    /**
     * Stores the arguments as given, so a null here replaces the empty default.
     */
    public NewsBanner(String title, String image, String url) {
        this.title = title;
        this.image = image;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
