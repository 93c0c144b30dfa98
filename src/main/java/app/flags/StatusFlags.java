/*
 * Holds three independent boolean flags, each false until set.
 */
package app.flags;

public class StatusFlags {
    public boolean flagFirst;
    public boolean flagSecond;
    public boolean flagThird;
}
