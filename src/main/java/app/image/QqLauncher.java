/*
 * Starts an external app with an intent that carries only a custom-scheme URI with the given key
 * appended. It returns whether an activity was started.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;


@StabilityInferred(parameters = 0)
public final class QqLauncher {
    public static final QqLauncher INSTANCE = new QqLauncher();

    public final boolean openQqQrCode(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        boolean launched;
        try {
            context.startActivity(intent);
            launched = true;
        } catch (Exception e) {
            ToastUtils.showShortToast("未安装手机QQ或安装的版本不支持");
            launched = false;
        }

        return launched;
    }
}
