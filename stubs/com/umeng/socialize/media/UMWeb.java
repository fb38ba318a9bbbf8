// Stand-in for UMeng share (com.umeng.umsdk:share-core) UMWeb: a shared web link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public String toShareText() {
        return join(getTitle(), getDescription(), url);
    }
}
