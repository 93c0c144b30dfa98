/*
 * Menu entry data for IconTextAdapter: an icon id and a title id, plus an optional title string
 * that stays null unless assigned and, once assigned, overrides the id.
 */
package ui.menu;

import androidx.annotation.DrawableRes;

public class MenuItem {

    public int iconRes;
    public String title;
    public int count = 0;
    public int titleRes;

    public MenuItem(@DrawableRes int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }


    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleRes() {
        return titleRes;
    }

}
