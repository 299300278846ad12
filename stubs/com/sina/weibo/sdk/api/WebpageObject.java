// Stand-in for the Weibo v4 SDK's web page object (com.sina.weibo.sdk.api.WebpageObject).
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
