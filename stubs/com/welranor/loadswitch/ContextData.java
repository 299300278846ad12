// Stands in for the maker's status page data (com.welranor.loadswitch.ContextData): code, message, button and image.
package com.welranor.loadswitch;

public class ContextData {
    public int errCode;
    public String message;
    String button;
    int image;
    boolean showButton = true;

    public ContextData() {
    }

    public ContextData(String message) {
        this.message = message;
    }

    public ContextData(String message, String button) {
        this.message = message;
        this.button = button;
    }

    public ContextData(int code, String message) {
        errCode = code;
        this.message = message;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public void setErrCode(int code) {
        errCode = code;
    }

    public void setImage(int imageRes) {
        image = imageRes;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
