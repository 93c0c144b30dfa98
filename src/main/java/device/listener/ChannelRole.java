/*
 * Identifies which unit an event is about: RX, TX1 or TX2.
 */
package device.listener;

public enum ChannelRole {
    RX, TX1, TX2
}
