/*
 * Receives a ChannelModeResult each time the channel mode state is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.ChannelModeResult;

public interface ChannelModeListener {
  void onStateChange(ChannelModeResult voiceStatus);
}
