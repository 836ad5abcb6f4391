/*
 * Adds nothing to FileProvider; a distinct class lets it be declared as a separate provider.
 */
package com.telnobex.sq.sh;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
