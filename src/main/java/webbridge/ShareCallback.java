/*
 * A single callback that delivers a share result as four plain strings.
 */
package webbridge;

public interface ShareCallback {

    void onResult(String title, String content, String url, String extra);
}
