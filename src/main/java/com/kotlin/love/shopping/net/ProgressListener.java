/*
 * Receives the bytes handled so far, the total byte count, and whether the transfer has finished.
 */
package com.kotlin.love.shopping.net;

public interface ProgressListener {
    void  onProgress(long progress, long total, boolean done);
}
