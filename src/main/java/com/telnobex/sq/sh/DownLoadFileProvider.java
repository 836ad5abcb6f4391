/*
 * Adds nothing to FileProvider; the separate subclass can be registered as its own provider.
 */
package com.telnobex.sq.sh;

import androidx.core.content.FileProvider;

public class DownLoadFileProvider extends FileProvider {
}
