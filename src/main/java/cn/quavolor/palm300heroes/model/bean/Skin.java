/*
 * Pairs a skin's name with its picture address, fixed at construction since there are no setters.
 */
package cn.quavolor.palm300heroes.model.bean;

/** A hero's skin: its name and picture. */
public class Skin {
    private String name;
    private String url;

    public Skin(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
