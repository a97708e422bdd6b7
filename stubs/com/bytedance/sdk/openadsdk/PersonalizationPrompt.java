/*
 * Stand-in for the Pangle (ByteDance) ad SDK (com.bytedance.sdk.openadsdk), served only from Pangle's repository; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * PersonalizationPrompt: the "why this ad" entry of the dislike dialog.
 */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
