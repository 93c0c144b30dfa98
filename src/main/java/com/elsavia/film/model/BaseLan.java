/*
 * Holds a language code, its display alias and a checked flag, and is the base for the recognition
 * and translation entries. deepCopy rebuilds a list through in-memory serialization, so a copy's
 * checked flags can change without touching the source list's elements.
 */
package com.elsavia.film.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class BaseLan implements Serializable {
    public static final String CN = "cn";
    public static final String JA = "ja";
    public static final String KO = "ko";

    private String recognizeLan;

    private String recognizeLanAlias;

    /**
     * Not set by the constructor, so every new entry starts unchecked.
     */
    private boolean isChecked;

    public BaseLan(String recognizeLan, String recognizeLanAlias) {
        this.recognizeLan = recognizeLan;
        this.recognizeLanAlias = recognizeLanAlias;
    }

    public String getRecognizeLan() {
        return recognizeLan;
    }

    public String getRecognizeLanAlias() {
        return recognizeLanAlias;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Writes the whole list to a byte array and reads it back, so the returned list and every
     * element are new objects, and every element must be Serializable. On IOException, which a
     * non-serializable element causes, or on ClassNotFoundException, it prints the stack trace and
     * returns null, so callers must handle null.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            // The cast is unchecked; the result is whatever list type was written.
            return (List<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
