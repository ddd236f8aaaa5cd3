/*
 * Subclasses FileProvider without adding any members, so all of its behaviour comes from
 * FileProvider.
 */
package cn.quavolor.palm300heroes.provider;

import androidx.core.content.FileProvider;

public final class BuglyFileProvider extends FileProvider {}
