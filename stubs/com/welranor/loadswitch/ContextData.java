// Stands in for the maker's status page data (com.welranor.loadswitch.ContextData): code, message, button and image.
package com.welranor.loadswitch;

public class ContextData {
    public int a;
    public String b;
    String button;
    int image;
    boolean showButton = true;

    public ContextData() {
    }

    public ContextData(String message) {
        b = message;
    }

    public ContextData(String message, String button) {
        b = message;
        this.button = button;
    }

    public ContextData(int code, String message) {
        a = code;
        b = message;
    }

    public void c(boolean showButton) {
        this.showButton = showButton;
    }

    public void d(int code) {
        a = code;
    }

    public void setErrCode(int code) {
        a = code;
    }

    public void e(int imageRes) {
        image = imageRes;
    }

    public void f(String message) {
        b = message;
    }
}
