/*
 * Mutable holder for PDF417 segment information: segment index, count and last flag, file ID,
 * name, size, timestamp, checksum, sender, addressee and optional data. Segment count, timestamp,
 * file size and checksum start at -1 and stay there until their setters run. The segment index
 * starts at 0, and the strings and optional data start null.
 */
package pdf417;

/**
 * PDF-417 解码结果附带的元数据。
 */
public final class Pdf417ResultMetadata {
    public int segmentIndex;
    public String fileId;
    public boolean lastSegment;
    public String sender;
    public String addressee;
    public String fileName;
    public int[] optionalData;
    /**
     * The -1 default separates "never set" from a real count of 0.
     */
    public int segmentCount = -1;
    public long timestamp = -1L;
    public long fileSize = -1L;
    public int checksum = -1;

    public String getFileId() {
        return fileId;
    }

    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    @Deprecated
    public void setOptionalData(int[] optionalData) {
        // Stores the caller's array reference, so later changes to that array show through here.
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
