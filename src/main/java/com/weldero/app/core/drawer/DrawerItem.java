package com.weldero.app.core.drawer;

/**
 * A row of the navigation drawer. The label string resource also identifies the row's action
 * (MainActivityController.onItemClick).
 */
public class DrawerItem {

    private final int labelRes;
    private final Integer iconRes;

    /**
     * @param iconRes a drawable resource, or null for a row without icon
     */
    public DrawerItem(int labelRes, Integer iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /**
     * @return the icon's drawable resource, or null if the row has none
     */
    public Integer getIconRes() {
        return iconRes;
    }
}
