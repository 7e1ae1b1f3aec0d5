/*
 * Setters for the King image, user name and user head image, given by resource id or URL, plus a
 * switch that shows or hides the King image.
 */
package com.garvinex.view;

public interface ImageAndTextListener {
    public void setKingRes(Integer res);
    public void setKingUrl(String resUrl);
    public void setUserName(String userName);
    public void setUserHandUrl(String handUrl);
    public void setUserHeadRes(Integer res);
    public void showKingRes(boolean isShow);
}
