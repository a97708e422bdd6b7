// Stand-in for Luban (top.zibin.luban.OnCompressListener), a library no registry here serves.
// Written from the project's call sites.
package top.zibin.luban;

import java.io.File;

/** Told on the main thread when a compression starts, succeeds (the file to use) or fails. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
