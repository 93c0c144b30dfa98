/*
 * Holds a snapshot of a file's attributes (names, paths, modification time, size and permission
 * flags) in plain fields so it can pass between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor share one field order: three names, five flag bytes, two paths, then
 * modification time and length. This order differs from the order the fields are declared in, so
 * any change must be made in both places. Values arrive only through setters; nothing here reads
 * the file system.
 */
package com.elsavia.film.data.entity.file;

import android.os.Parcel;
import android.os.Parcelable;

public class FileInformation implements Parcelable {

    /**
     * The string fields start as empty strings, so a new instance returns "" rather than null
     * until a setter runs. A null passed to a setter still round-trips through the parcel as null.
     */
    private String name = "";
    private String nameWithoutSuffix = "";
    private String suffixName = "";
    private String path = "";
    private String absolutePath = "";
    /**
     * Both longs default to 0 and go into the parcel last, after the paths.
     */
    private long lastModified;
    private long length;
    private boolean canRead;
    private boolean canWrite;
    private boolean isHidden;
    private boolean isDirectory;
    private boolean isFile;


    public FileInformation(Parcel in) {
        name = in.readString();
        nameWithoutSuffix = in.readString();
        suffixName = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        canRead = in.readByte() != 0;
        canWrite = in.readByte() != 0;
        isHidden = in.readByte() != 0;
        isDirectory = in.readByte() != 0;
        isFile = in.readByte() != 0;
        // The paths are read after the five flag bytes because writeToParcel writes them there;
        // reading in declaration order would assign values to the wrong fields.
        path = in.readString();
        absolutePath = in.readString();
        lastModified = in.readLong();
        length = in.readLong();
    }

    /**
     * Rebuilds instances through the Parcel constructor; Android needs this public static field to
     * unmarshal the class.
     */
    public static final Creator<FileInformation> CREATOR = new Creator<FileInformation>() {
        @Override
        public FileInformation createFromParcel(Parcel in) {
            return new FileInformation(in);
        }

        @Override
        public FileInformation[] newArray(int size) {
            return new FileInformation[size];
        }
    };

    public FileInformation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must match the reads in the Parcel constructor exactly, one call per
        // field.
        dest.writeString(name);
        dest.writeString(nameWithoutSuffix);
        dest.writeString(suffixName);
        dest.writeByte((byte) (canRead ? 1 : 0));
        dest.writeByte((byte) (canWrite ? 1 : 0));
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeByte((byte) (isFile ? 1 : 0));
        dest.writeString(path);
        dest.writeString(absolutePath);
        dest.writeLong(lastModified);
        dest.writeLong(length);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameWithoutSuffix() {
        return nameWithoutSuffix;
    }

    public void setNameWithoutSuffix(String nameWithoutSuffix) {
        this.nameWithoutSuffix = nameWithoutSuffix;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public boolean isCanRead() {
        return canRead;
    }

    public void setCanRead(boolean canRead) {
        this.canRead = canRead;
    }

    public boolean isCanWrite() {
        return canWrite;
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        isDirectory = directory;
    }

    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean file) {
        isFile = file;
    }
}
