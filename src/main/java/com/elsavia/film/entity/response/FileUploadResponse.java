/*
 * Serializable holder for three string values from an upload reply: fileName, realFilename and
 * enclosure. Each has a plain getter and setter, with no checks.
 */
package com.elsavia.film.entity.response;

import java.io.Serializable;

/**
 * fileName and realFilename are stored separately, so callers must pick the one they need.
 */
public class FileUploadResponse implements Serializable {
    private String fileName;
    private String enclosure;
    private String realFilename;

    public String getEnclosure() {
        return enclosure;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRealFilename() {
        return realFilename;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }

    /**
     * The parameter is spelled filename, but the value is stored in the fileName field.
     */
    public void setFileName(String filename) {
        this.fileName = filename;
    }

    public void setRealFilename(String realFilename) {
        this.realFilename = realFilename;
    }
}
