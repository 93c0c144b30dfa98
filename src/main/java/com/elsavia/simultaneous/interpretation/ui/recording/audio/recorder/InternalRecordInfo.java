/*
 * Parcelable pair of an activity result code and its Intent, carried to RecordingService. Its
 * createPlaybackRecord uses them only when the code is RESULT_OK and the Intent is non-null.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

class InternalRecordInfo implements Parcelable {

    public final int resultCode;
    public final Intent data;

    public InternalRecordInfo(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * Reads fields in the order writeToParcel writes them, the int first and then the Intent, so
     * the two methods must change together.
     */
    public InternalRecordInfo(Parcel parcel) {
        resultCode = parcel.readInt();
        data = parcel.readParcelable(Intent.class.getClassLoader());
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Intent getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeParcelable(data, flags);
    }

    public static final Creator<InternalRecordInfo> CREATOR = new Creator<InternalRecordInfo>() {
        @Override
        public InternalRecordInfo createFromParcel(Parcel in) {
            return new InternalRecordInfo(in);
        }

        @Override
        public InternalRecordInfo[] newArray(int size) {
            return new InternalRecordInfo[size];
        }
    };

}
