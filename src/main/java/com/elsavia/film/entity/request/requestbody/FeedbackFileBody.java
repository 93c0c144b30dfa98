/*
 * Serializable attachment entry with public name, stored-filename and URL fields and no behavior.
 */
package com.elsavia.film.entity.request.requestbody;

import java.io.Serializable;

public class FeedbackFileBody implements Serializable {
    public String fileName;
    public String realFilename;
    public String url;
}
