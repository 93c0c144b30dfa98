/*
 * A mutable carrier for one film's job progress that can travel in an intent as a Parcelable.
 * Fields are public and set directly, and the no-argument constructor builds an empty event to
 * fill in. The Parcel constructor rebuilds an event from the exact sequence that writeToParcel
 * emits.
 */
package com.elsavia.film.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a background job on one film, posted sticky on the EventBus and keyed by the film's
 * realName. Type 101 is subtitle generation, 102 is the video export. It is also handed to the
 * export screen in its intent, so a second entry mirrors the running export.
 */
public class LanraVexEvent implements Parcelable {
    /**
     * Parcelable requires this so the system can recreate events from a Parcel, one at a time or
     * as arrays.
     */
    public static final Creator<LanraVexEvent> CREATOR = new Creator<LanraVexEvent>() {
        @Override
        public LanraVexEvent createFromParcel(Parcel in) {
            return new LanraVexEvent(in);
        }

        @Override
        public LanraVexEvent[] newArray(int size) {
            return new LanraVexEvent[size];
        }
    };

    public int type;
    public String realName;
    public long createTime;
    public String filePath;
    public String outputPath;
    public int progress;
    public boolean success;
    public boolean finished;
    public String message;
    public String filterName;
    public String subtitleName;
    public long startTime;
    public boolean fromHomePage;

    public LanraVexEvent() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field in
     * one method but not the other shifts every later read. Booleans come back from ints, and any
     * non-zero value is true.
     */
    public LanraVexEvent(Parcel in) {
        type = in.readInt();
        realName = in.readString();
        createTime = in.readLong();
        filePath = in.readString();
        outputPath = in.readString();
        progress = in.readInt();
        success = in.readInt() != 0;
        finished = in.readInt() != 0;
        message = in.readString();
        filterName = in.readString();
        subtitleName = in.readString();
        startTime = in.readLong();
        fromHomePage = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(realName);
        dest.writeLong(createTime);
        dest.writeString(filePath);
        dest.writeString(outputPath);
        dest.writeInt(progress);
        // Booleans go out as 1 or 0 through writeInt, matching the non-zero test on reading.
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(finished ? 1 : 0);
        dest.writeString(message);
        dest.writeString(filterName);
        dest.writeString(subtitleName);
        dest.writeLong(startTime);
        dest.writeInt(fromHomePage ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public String toString() {
        // Only type, realName, progress, finished, success and message appear here. The paths,
        // filter and subtitle names, both times and fromHomePage are left out.
        return "LanraVexEvent{type=" + type + ", realName=" + realName + ", progress=" + progress
                + ", finished=" + finished + ", success=" + success + ", message=" + message + "}";
    }
}
