/*
 * Builds a token from the MD5, SHA1 and SHA256 digests of the signing certificates, a fixed
 * package name, today's date and the current epoch milliseconds. The parts are joined without
 * separators and encrypted by RsaCipher into Base64. A digest that fails adds "error!" to the
 * text, and an encryption failure gives an empty token.
 */
package app.image;

import cn.quavolor.palm300heroes.app.MApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Token生成器
 * 包含签名信息、包名、日期、时间戳等因素
 */
public final class TokenGenerator {

    /**
     * 生成加密Token
     * 包含：签名信息 + 包名 + 日期 + 时间戳，经RSA公钥加密
     */
    public static String generateToken() {
        // 获取当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The date uses the device's default time zone, while the timestamp below does not depend
        // on a zone.
        String dateStr = sdf.format(new Date());
        
        // 获取签名信息
        SignatureUtils signatureUtils = SignatureUtils.INSTANCE;
        // Each call looks up the package signatures again, three times per token.
        String signatureInfo = signatureUtils.getAppSignatureHash(MApplication.Companion.getContext(), "MD5") +
                               signatureUtils.getAppSignatureHash(MApplication.Companion.getContext(), "SHA1") +
                               signatureUtils.getAppSignatureHash(MApplication.Companion.getContext(), "SHA256");
        
        // 获取包名
        String packageName = "cn.example.palm300heroes";
        
        // 获取时间戳
        long timestamp = System.currentTimeMillis();
        
        // 构建验证数据
        String verificationData = signatureInfo + packageName + dateStr + timestamp;
        
        // 调用RSA加密
        return RsaCipher.INSTANCE.encryptString(verificationData);
    }

}
