/*
 * Stand-in for the CSJ / Pangle "vk" ad SDK (com.bykv.vk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * PersonalizationPrompt: the "why this ad" entry of the dislike dialog.
 */
package com.bykv.vk.openvk;

public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
