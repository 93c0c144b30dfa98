/*
 * Immutable holder for one boolean enabled flag, fixed at construction.
 */
package app.interpretation3;

public class ConnectionFlag {
  public final boolean enabled;

  public ConnectionFlag(boolean enabled) {
    this.enabled = enabled;
  }
}
