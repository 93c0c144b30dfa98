/*
 * Immutable holder for one boolean enabled flag, fixed at construction.
 */
package app.interpretation3;

public class SessionFlag {
  public final boolean enabled;

  public SessionFlag(boolean enabled) {
    this.enabled = enabled;
  }
}
