/*
 * Holds one shared, mutable record of transfer progress (bytes read, total length and a done flag)
 * behind getInstance, so every caller reads and overwrites the same fields.
 */
package com.kotlin.love.shopping.net;

public class ProgressBean {
    public static final int PROGRESS = 100;

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static ProgressBean progressBean=new ProgressBean();

    public static ProgressBean getInstance() {
        return progressBean;
    }



    private long BytesRead;

    public long getBytesRead() {
        return BytesRead;
    }

    public void setBytesRead(long bytesRead) {
        BytesRead = bytesRead;
    }

    public long getContentLength() {
        return ContentLength;
    }

    public void setContentLength(long contentLength) {
        ContentLength = contentLength;
    }

    public boolean isDone() {
        return Done;
    }

    public void setDone(boolean done) {
        Done = done;
    }

    private long ContentLength;
    private boolean Done;
}
