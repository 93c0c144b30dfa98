package ota;

/**
 * Firmware description sent by the device in its reply 0x0901 to the start command.
 */
public class FirmwareInfo {
    public String version;
    public String date;
    public String name;
    public int size;
    public int chipCode;
    public int attributes;

    @Override
    public String toString() {
        return "FirmwareInfo{version=" + version + ", date=" + date + ", name=" + name + ", size=" + size
                + ", chipCode=" + chipCode + ", attributes=" + attributes + '}';
    }
}
