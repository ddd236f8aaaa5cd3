/*
 * Reads the signing certificates of a package and turns them into a hex digest string.
 * getAppSignatureHash looks up a hard-coded package name and runs each signature through
 * getSignatureDigest with the chosen algorithm. It returns "error!" when the package is missing,
 * the signature array is empty, the type is not one of the three names, or the algorithm is
 * unavailable.
 */
package app.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.compose.runtime.internal.StabilityInferred;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 签名工具类 - 获取应用签名信息
 */
@StabilityInferred(parameters = 0)
public final class SignatureUtils {
    public static final SignatureUtils INSTANCE = new SignatureUtils();

    /**
     * 获取应用的签名信息
     */
    public final Signature[] getPackageSignatures(Context context, String packageName) {

        Signature[] signatures;
        try {
            // A package that is not installed is logged here and becomes null.
            signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            signatures = null;
        }

        return signatures;
    }

    /**
     * 获取签名的哈希值
     */
    public final String getAppSignatureHash(Context context, String type) {
        String result = "error!";

        try {
            Signature[] signatures = this.getPackageSignatures(context, "cn.example.palm300heroes");
            if (signatures != null) {
                // Each pass overwrites result, so with several signatures only the last one's
                // digest is returned.
                Iterator iterator = ArrayIteratorKt.iterator(signatures);

                while (iterator.hasNext()) {
                    Signature sign = (Signature) iterator.next();
                    // Matching uses equals and is case-sensitive, so "md5" matches nothing and
                    // leaves "error!".
                    if (Intrinsics.areEqual("MD5", type)) {
                        result = this.getSignatureDigest(sign, "MD5");
                    } else  {
                        if (Intrinsics.areEqual("SHA1", type)) {
                            result = this.getSignatureDigest(sign, "SHA1");
                            // The continue only skips the SHA256 comparison for this signature.
                            continue;
                        }

                        if (Intrinsics.areEqual("SHA256", type)) {
                            result = this.getSignatureDigest(sign, "SHA256");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取签名的摘要信息
     */
    public final String getSignatureDigest(Signature sig, String type) {
        byte[] signature = sig.toByteArray();

        try {
            // An algorithm name the installed providers do not know lands in the catch below and
            // gives "error!".
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest == null) {
                return "error!";
            }

            byte[] digestBytes = digest.digest(signature);
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < digestBytes.length; ++index) {
                byte digestByte = digestBytes[index];
                // Masking with 255 removes the sign, and OR-ing 256 forces three hex digits, so
                // substring(1, 3) keeps a leading zero. For example, 0x0A becomes "10a" and then
                // "0a", and -1 becomes "1ff" and then "ff". The result is lowercase with no
                // separators.
                String str = Integer.toHexString(digestByte & 255 | 256);
                String subStr = str.substring(1, 3);
                sb.append(subStr);
            }

            String hex = sb.toString();
            return hex;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "error!";
        }
    }
}
