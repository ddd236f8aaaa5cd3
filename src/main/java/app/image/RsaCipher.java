/*
 * Encrypts a string with a fixed embedded RSA public key and returns Base64 text. encryptString
 * turns the text into UTF-8 bytes, parsePublicKey decodes the Base64 X.509 key, rsaEncrypt applies
 * RSA with PKCS#1 v1.5 padding, and encodeBase64 renders the ciphertext on a single line. A
 * failure anywhere in the chain is logged and yields an empty string.
 */
package app.image;

import android.util.Base64;

import androidx.compose.runtime.internal.StabilityInferred;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;


/**
 * RSA加密工具类
 */
@StabilityInferred(parameters = 0)
public final class RsaCipher {
    public static final RsaCipher INSTANCE = new RsaCipher();

    public final String encryptString(String env) {
        String result;
        try {
            RsaCipher rsa = RsaCipher.INSTANCE;
            // The constant must be Base64 of an X.509 SubjectPublicKeyInfo structure, because that
            // is the format parsePublicKey feeds to KeyFactory.
            PublicKey pub = rsa.parsePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv6fvXCHKgXI2U9O83JYtySjekgQSGz33C773tcC4B0ikC+bdtL+yAQlct1MwyrUdfkJ7W5EENYkSghAEZhNhpvBPPRMJMo+9XsZNwMP5wFE3mnYa6XhKkCJr5qcKKixx893gXE1JSrC6CTwg+Ucx3MXpcwtj9id02aIh5FvvRJeF38L1OhMnOKAUIdgCjQeDObm7rEIODzFgos+sPR7ez02ppwwUFgv26gr1eXQ9eNX7EJDvHQQPIXgTJuIf/wvCSnxcygpRxr0m421G0iOMltzPT8KjRqzdSlTTFZqOxQP2nufPtrUr7GKe+PSMcT+/WqB7N2MqFT6pRlgOrL9wGQIDAQAB");

            // Only one doFinal is made, and PKCS#1 v1.5 accepts at most the modulus length in
            // bytes minus 11. Longer input throws and ends up as the empty result below.
            byte[] bytes = env.getBytes(kotlin.text.Charsets.UTF_8);
            result = this.encodeBase64(rsa.rsaEncrypt(bytes, pub));
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    public final PublicKey parsePublicKey(String pubStr) throws NoSuchAlgorithmException, InvalidKeySpecException {

        byte[] decodePub = decodeBase64(pubStr);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodePub);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);


        return publicKey;
    }

    public final byte[] rsaEncrypt(byte[] content, PublicKey publicKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encrypted;

            // The padding is random, so encrypting the same input twice gives different
            // ciphertexts.
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, publicKey);
            encrypted = cipher.doFinal(content);

        return encrypted;
    }

    public final String encodeBase64(byte[] bytes) {
        // NO_WRAP keeps the output on one line, the same flag decodeBase64 uses for input.
        String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return encoded;
    }

    public final byte[] decodeBase64(String base64Key) {
        byte[] decoded = Base64.decode(base64Key, Base64.NO_WRAP);
        return decoded;
    }
}
