/*
 * Subclasses FileProvider and adds nothing, so every behavior comes from the androidx base class.
 */
package com.Dornemex.Express.fileprovider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
