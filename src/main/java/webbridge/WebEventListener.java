package webbridge;

import com.Dornemex.Express.module.web.ShareParams;

public interface WebEventListener {
    /**
     * This is a single abstract method, so a lambda or method reference can implement it.
     */
    void setOnEvent(ShareParams params);
}
