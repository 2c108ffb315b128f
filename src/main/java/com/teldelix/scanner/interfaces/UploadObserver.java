/*
 * Callback that receives the link string once an upload has finished.
 */
package com.teldelix.scanner.interfaces;

public interface UploadObserver {
    void uploadCompleted(String uploadedLink);
}
