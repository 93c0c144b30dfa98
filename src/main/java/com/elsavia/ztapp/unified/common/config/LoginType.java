/*
 * One login method's setting: whether it is supported and an integer priority. The priority-only
 * forms treat the method as supported. Priority can be changed later with setPriority, while
 * support is fixed at construction.
 */
package com.elsavia.ztapp.unified.common.config;

public class LoginType{
    private boolean support;
    public LoginType(boolean support,int priority){
        this.support = support;
        this.priority = priority;
    }
    private int priority;

    public static LoginType create(boolean support, int priority) {
        return new LoginType(support, priority);
    }

    /**
     * Single-argument form: support defaults to true.
     */
    public LoginType(int priority) {
        this.support = true;
        this.priority = priority;
    }

    public static LoginType create(int priority) {
        return new LoginType(priority);
    }

    public int getPriority() {
        return priority;
    }

    public boolean isSupport() {
        return support;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
