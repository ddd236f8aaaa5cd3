/*
 * Stand-in for the XG (TPNS) push SDK, which no registry serves (see README): the receiver base
 * and the results that the app's receiver is handed, with only the members it uses.
 */
package com.tencent.android.tpush;

/** A push result, carrying the title and content of its message. */
public class XGPushRegisterResult {
    /**
     * Holds a title and content that only toString() shows, where the XG SDK's register result
     * carries the token, read with getToken().
     */
    private final String title;
    private final String content;

    public XGPushRegisterResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult{title=" + title + ", content=" + content + "}";
    }
}
