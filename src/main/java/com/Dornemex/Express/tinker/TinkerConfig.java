package com.Dornemex.Express.tinker;

import com.Dornemex.Express.ExpressApplication;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;

/**
 * Hot-patch settings. patchVersion is the version of the patch Tinker loaded at start ("" when the
 * app runs without a patch); the patch check sends it so the server answers only with a newer one.
 */
public class TinkerConfig {

    public static String patchVersion = loadedPatchVersion();

    private static String loadedPatchVersion() {
        Tinker tinker = Tinker.with(ExpressApplication.getAppContext());
        TinkerLoadResult result = tinker.isTinkerLoaded() ? tinker.getTinkerLoadResultIfPresent() : null;
        if (result == null || result.currentVersion == null) {
            return "";
        }
        return result.currentVersion;
    }
}
