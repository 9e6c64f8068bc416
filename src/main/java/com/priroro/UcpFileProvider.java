/*
 * Exposes app files to other apps through content URIs, inheriting everything from FileProvider.
 */
package com.priroro;

import androidx.core.content.FileProvider;

public class UcpFileProvider extends FileProvider {
}
