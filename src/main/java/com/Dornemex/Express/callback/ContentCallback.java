package com.Dornemex.Express.callback;

/**
 * Implemented by the query host activity: content is sent to it and passed on to its fragment.
 */
public interface ContentCallback {
    void sendContent(String content);
}
