/*
 * Pairs one file's attributes with the source it was found in. The attribute object is fixed at
 * construction, while the source can be replaced later through setFromType.
 */
package com.elsavia.film.data.entity.file;

public class ScanFileEntity {

    private final FileInformation fileInformation;

    private FileFromType fromType;

    public ScanFileEntity(FileInformation fileInformation, FileFromType fromType) {
        this.fileInformation = fileInformation;
        this.fromType = fromType;
    }

    public FileInformation getFileInformation() {
        return fileInformation;
    }

    public FileFromType getFromType() {
        return fromType;
    }

    public void setFromType(FileFromType fromType) {
        this.fromType = fromType;
    }

}
