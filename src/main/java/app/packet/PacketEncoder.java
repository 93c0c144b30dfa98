package app.packet;

import java.util.Map;

import org.json.JSONObject;

import sdk.ble.log.BleLog;

public class PacketEncoder {
    public static String toJsonPacket(Map map) {

        String value = "";
        if (map != null) {
            JSONObject error = new JSONObject(map);
            value = error.toString() + "\u0000";
            BleLog.debugFile("packet ", "" + value);
        }
        return value;
    }
}
