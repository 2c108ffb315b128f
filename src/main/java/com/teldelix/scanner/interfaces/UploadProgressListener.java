/*
 * Callbacks for upload start, percentage progress and completion, plus a stop hook that carries
 * the response bean.
 */
package com.teldelix.scanner.interfaces;

import com.teldelix.scanner.responses.UploadImagesResponseBean;

public interface UploadProgressListener {
    void uploadStarted();
    void uploadComplete();
    void uploadUpdate(int percentage);
    void stopService(UploadImagesResponseBean uploadImagesResponse);
}
