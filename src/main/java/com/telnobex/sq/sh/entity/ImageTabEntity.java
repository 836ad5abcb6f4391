package com.telnobex.sq.sh.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A bottom tab: its title and the icons shown when selected and when not. The themed form also
 * carries the icon addresses from the theme settings.
 */
public class ImageTabEntity implements CustomTabEntity {

    private final String title;
    private int selectedIcon;
    private int unSelectedIcon;
    private String selectedIconUrl;
    private String unSelectedIconUrl;

    public ImageTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public ImageTabEntity(String title, String selectedIconUrl, String unSelectedIconUrl) {
        this.title = title;
        this.selectedIconUrl = selectedIconUrl;
        this.unSelectedIconUrl = unSelectedIconUrl;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setUnSelectedIcon(int unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
