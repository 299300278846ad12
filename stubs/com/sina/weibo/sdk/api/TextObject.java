// Stand-in for the Weibo v4 SDK's text object (com.sina.weibo.sdk.api.TextObject).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
