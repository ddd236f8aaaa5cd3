/*
 * Checks for and requests runtime storage read and write permission. checkStoragePermission tells
 * a callback whether either permission is still missing and passes a message line to show the
 * user. requestStoragePermission asks for both permissions through AndPermission. It continues
 * past the rationale step at once and sends the results to the granted and denied handlers.
 */
package app.image;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import permission.PermissionResultCallback;

import java.util.List;


@StabilityInferred(parameters = 0)
public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    // 无需说明，直接继续申请
    public static final void proceedWithRequest(Context context, List list, RequestExecutor executor) {
        executor.execute();
    }

    public final void checkStoragePermission(Context context, PermissionResultCallback onPermissionListener) {
        StringBuilder per = new StringBuilder("");
        boolean required;
        // Below API 23 permissions are granted at install, so required stays false there. From 23
        // on, a result other than 0 (PERMISSION_GRANTED) for either permission marks the request
        // as required.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
            per.append("文件读写权限：用于语音、图片等资源下载（必须）\n");
            required = true;
        } else {
            required = false;
        }


        String permission = per.toString();
        // When nothing is required, the callback receives an empty message.
        onPermissionListener.onResult(required, permission);
    }

    public final void requestStoragePermission(Context mContext) {
        AndPermission.with(mContext).runtime().permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale((context, list, executor) -> proceedWithRequest(context, list, executor))
                .onGranted(list -> onPermissionGranted(list)).onDenied(list -> onPermissionDenied(list)).start();
    }

    public static final void onPermissionGranted(List list) {
    }

    public static final void onPermissionDenied(List list) {
    }
}
