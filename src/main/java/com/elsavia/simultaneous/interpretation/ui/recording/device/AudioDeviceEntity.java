/*
 * Describes an audio input choice, which is either a real AudioDeviceInfo or an internal-recording
 * entry made from a name alone. Equality and hashing use only the type, product name and address.
 * So two entries with different IDs but the same type, name and address are equal and hash alike.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.device;

import android.media.AudioDeviceInfo;
import android.os.Build;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class AudioDeviceEntity {
    private static final int INTERAL_ID = 100100;
    private static final int INTERAL_TYPE = 100101;

    /**
     * Marked transient, so Java serialization and serializers that skip transient fields leave the
     * platform object out.
     */
    private final transient AudioDeviceInfo audioDeviceInfo;
    private final int id;
    private final int type;
    private final String productName;
    private final String typeName;
    private final int typeIndex;
    private final String address;

    public AudioDeviceEntity(AudioDeviceInfo audioDeviceInfo, CharSequence name, String typeName, int typeIndex) {
        this.audioDeviceInfo = audioDeviceInfo;
        this.id = audioDeviceInfo.getId();
        this.type = audioDeviceInfo.getType();
        // String.valueOf turns a null name into the text "null" instead of storing null.
        this.productName = String.valueOf(name);
        this.typeName = typeName;
        this.typeIndex = typeIndex;
        // AudioDeviceInfo.getAddress exists only from Android 9. Below that the address is empty,
        // so equality rests on type and name alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.address = audioDeviceInfo.getAddress();
        } else {
            this.address = "";
        }
    }

    /**
     * Internal-recording entry: it has a fixed sentinel ID and type, no device info, and its name
     * doubles as the type name.
     */
    public AudioDeviceEntity(String productName) {
        this.audioDeviceInfo = null;
        this.id = INTERAL_ID;
        this.type = INTERAL_TYPE;
        this.productName = productName;
        this.typeName = productName;
        this.typeIndex = 0;
        this.address = "";
    }

    public String getAddress() {
        return address;
    }

    public AudioDeviceInfo getAudioDeviceInfo() {
        return audioDeviceInfo;
    }

    public int getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public int getType() {
        return type;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isInternalRecording() {
        // All three conditions must hold. The device constructor calls audioDeviceInfo.getId, so
        // it can never hold a null info and never matches here.
        return id == INTERAL_ID && type == INTERAL_TYPE && audioDeviceInfo == null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, productName, address);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioDeviceEntity entity = (AudioDeviceEntity) o;
        return this.type == entity.type
                && Objects.equals(this.productName, entity.productName)
                && Objects.equals(this.address, entity.address);
    }
}
