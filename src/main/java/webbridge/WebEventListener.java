/*
 * A single-method listener that hands a ShareBean to whoever implements it.
 */
package webbridge;

import com.Dornemex.Express.module.web.ShareBean;

public interface WebEventListener {
    void setOnEvent(ShareBean params);
}
