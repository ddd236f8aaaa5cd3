/*
 * Holds one app release record: title, version name and code, date, notes, a download location
 * with file name and size, an id and a force-update flag. Every field is public and also has a
 * getter and a setter, so callers may fill it either way. The empty constructor leaves all fields
 * null, while the full one sets all eleven at once. toString prints nine of the fields, one per
 * line.
 */
package cn.quavolor.palm300heroes.model.bean;

public class AppVersion {
    public String releaseTitle;
    public String versionName;
    public String versionCode;
    public String releaseDate;
    public String releaseComment;
    public String releaseCode;
    public String downloadUrl;
    public String fileName;
    public String fileSize;
    /**
     * Boxed types let id and forceUpdate stay null when no value is given, so callers that unbox
     * them must check for null first.
     */
    public Long id;
    public Boolean forceUpdate;

    /**
     * Parameters run id first and forceUpdate last, not in field order, so positional calls must
     * follow this list rather than the declarations above.
     */
    public AppVersion (Long id, String releaseTitle, String versionName, String versionCode
        , String releaseDate, String releaseComment, String releaseCode, String downloadUrl
        , String fileName, String fileSize, Boolean forceUpdate) {
        this.id = id;
        this.releaseTitle = releaseTitle;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.releaseDate = releaseDate;
        this.releaseComment = releaseComment;
        this.releaseCode = releaseCode;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.forceUpdate = forceUpdate;
    }

    /**
     * Leaves every field null; values arrive later through the setters or direct field writes.
     */
    public AppVersion () {
    }

    public String getReleaseTitle () {
        return this.releaseTitle;
    }

    public String getVersionName () {
        return this.versionName;
    }

    public String getVersionCode () {
        return this.versionCode;
    }

    public String getReleaseDate () {
        return this.releaseDate;
    }

    public String getReleaseComment () {
        return this.releaseComment;
    }

    public String getReleaseCode () {
        return this.releaseCode;
    }

    public String getDownloadUrl () {
        return this.downloadUrl;
    }

    public String getFileName () {
        return this.fileName;
    }

    public String getFileSize () {
        return this.fileSize;
    }

    /**
     * Returns the boxed value, which is still null on an object built with the empty constructor
     * and never given a flag.
     */
    public Boolean getForceUpdate () {
        return this.forceUpdate;
    }

    public Long getId () {
        return this.id;
    }

    public void setReleaseTitle (String releaseTitle) {
        this.releaseTitle = releaseTitle;
    }

    public void setVersionName (String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode (String versionCode) {
        this.versionCode = versionCode;
    }

    public void setReleaseDate (String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setReleaseComment (String releaseComment) {
        this.releaseComment = releaseComment;
    }

    public void setReleaseCode (String releaseCode) {
        this.releaseCode = releaseCode;
    }

    public void setDownloadUrl (String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName (String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize (String fileSize) {
        this.fileSize = fileSize;
    }

    public void setForceUpdate (Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setId (Long id) {
        this.id = id;
    }

    /**
     * Each line is label, colon, space, value and newline, with id and forceUpdate left out; a
     * null field prints as the word null. Example: versionName "1.2" yields the line "versionName:
     * 1.2".
     */
    @Override
    public String toString () {
        return "releaseTitle: " + releaseTitle + "\n"
            + "versionName: " + versionName + "\n"
            + "versionCode: " + versionCode + "\n"
            + "releaseDate: " + releaseDate + "\n"
            + "releaseComment: " + releaseComment + "\n"
            + "releaseCode: " + releaseCode + "\n"
            + "downloadUrl: " + downloadUrl + "\n"
            + "fileName: " + fileName + "\n"
            + "fileSize: " + fileSize + "\n";
    }
}
