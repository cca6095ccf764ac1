/*
 * Subclass of FileProvider that adds no members, so it behaves exactly like FileProvider.
 */
package com.privavan.hymn.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
