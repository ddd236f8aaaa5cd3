package cn.quavolor.palm300heroes.provider;

import androidx.core.content.FileProvider;

/**
 * 描述：广点通文件提供者
 */
public final class GDTFileProvider extends FileProvider {

}
