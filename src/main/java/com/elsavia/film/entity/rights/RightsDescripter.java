/*
 * Holds display text for rights: one general description plus a title and a description for each
 * of two rights. It has no logic beyond getters and setters. Because it is Serializable and
 * declares no serialVersionUID, the serialization runtime derives that id from the class
 * structure, so adding, removing or renaming fields makes instances serialized earlier fail to
 * read back.
 */
package com.elsavia.film.entity.rights;

import java.io.Serializable;

public class RightsDescripter implements Serializable {
    /**
     * Each field stays null until its setter is called.
     */
    private String des;
    private String rights1Title;
    private String rights1Des;
    private String rights2Title;
    private String rights2Des;

    public String getDes() {
        return des;
    }

    public String getRights1Des() {
        return rights1Des;
    }

    public String getRights1Title() {
        return rights1Title;
    }

    public String getRights2Des() {
        return rights2Des;
    }

    public String getRights2Title() {
        return rights2Title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setRights1Des(String rights1Des) {
        this.rights1Des = rights1Des;
    }

    public void setRights1Title(String rights1Title) {
        this.rights1Title = rights1Title;
    }

    public void setRights2Des(String rights2Des) {
        this.rights2Des = rights2Des;
    }

    public void setRights2Title(String rights2Title) {
        this.rights2Title = rights2Title;
    }
}
