/* Stand-in for the Baidu bank-card quality SDK (com.baidu.ai.base.listener), not served by any
 * registry: called when the scan screen switches to taking the photo by hand. */
package com.baidu.ai.base.listener;

public interface Detect2TakePhotoListener {
    void detect2TakePhoto();
}
