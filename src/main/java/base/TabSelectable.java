package base;

/**
 * A page of a tabbed screen that is told when its tab is selected.
 */
public interface TabSelectable {
    default void onTabSelected() {
    }
}
