/*
 * Holds one voice line as SoundPresenter builds it: name carries the line's type, content its
 * transcript, and url only the file name after the last slash.
 */
package cn.quavolor.palm300heroes.model.bean;

/** A hero's voice line: its text and sound file. */
public class Sound {
    private String name;
    private String content;
    private String url;

    public Sound(String name, String content, String url) {
        this.name = name;
        this.content = content;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
