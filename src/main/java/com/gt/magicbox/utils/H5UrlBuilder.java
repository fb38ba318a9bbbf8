/*
 * Builds a page URL from a base URL, an optional token read from Hawk storage and an extra query
 * string, which the nested Builder collects before build() copies them in.
 */
package com.gt.magicbox.utils;

import com.orhanobut.hawk.Hawk;

public class H5UrlBuilder {


    private boolean isAppendToken = false;
    private String originUrl = "";
    private String extraArg = "";


    private H5UrlBuilder(Builder builder) {
        isAppendToken = builder.isAppendToken;
        originUrl = builder.originUrl;
        extraArg = builder.extraArg;
    }


    public String getResultUrl() {
        // Uses '&' when the base already has a query, else '?'.
        String result = originUrl.contains("?") ? "&" : "?";

        return originUrl + result + (isAppendToken ? ("token=" + Hawk.get("token", "")) : "") + "&" + extraArg;
    }

    public static class Builder {

        private String originUrl = "";
        private String extraArg = "";
        private boolean isAppendToken = false;

        public Builder(String url) {
            this.originUrl = url;
        }

        public Builder setExtraArg(String extraArg) {
            this.extraArg = extraArg;
            return this;
        }

        public boolean isAppendToken() {
            return isAppendToken;
        }

        public Builder setAppendToken(boolean appendToken) {
            isAppendToken = appendToken;
            return this;
        }

        public H5UrlBuilder build() {
            return new H5UrlBuilder(this);
        }
    }
}
