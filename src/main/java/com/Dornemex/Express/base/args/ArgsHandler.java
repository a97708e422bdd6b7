package com.Dornemex.Express.base.args;

import android.os.Bundle;

/**
 * A page that checks the arguments it was opened with before using them.
 */
public interface ArgsHandler {
    void handleArguments(Bundle args);
}
