/*
 * Encrypts and decrypts text with a GCM cipher, storing a random 12-byte IV in front of the
 * ciphertext and Base64-encoding the result. encrypt and decrypt are the entry points. Both
 * rebuild the same 16-byte key through buildSecretKey on every call and use the decoded
 * transformation for the cipher and the key algorithm, so the two directions match. Cipher
 * failures are printed and returned as null.
 */
package letf.uqv.util;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.safedk.android.internal.partials.AppLovinVideoBridge;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import letf.uqv.StringTable.StringDecoder;

public class AesGcmCipher {
    public static final String transformation = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
    }

    public static String encrypt(String plainText) {
        // zeroIv only supplies a 12-byte buffer; encryptWithIv overwrites it with random bytes
        // before use.
        return encryptWithIv(zeroIv(), plainText);
    }

    public static byte[] zeroIv() {
        return new byte[12];
    }

    // Result is Base64 of the IV followed by the ciphertext
    @Nullable
    public static String encryptWithIv(byte[] iv, String plainText) {
        try {
            SecretKey secretKey = buildSecretKey();

            SecureRandom secureRandom = new SecureRandom();
            // Fills the caller's array in place, so its length sets the IV size (12 from zeroIv),
            // and afterwards the caller holds the IV actually used.
            secureRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(transformation);

            // The tag length is 128 bits; decryptWithIv uses the same value, so the two must
            // change together.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec);

            byte[] cipherTextBytes = cipher.doFinal(plainText.getBytes(StringDecoder.decode("", "")));

            // For a 5-byte plaintext, doFinal returns 5 + 16 tag bytes = 21, so the packed array
            // is 12 + 21 = 33 bytes.
            byte[] finalCipherBytes = new byte[iv.length + cipherTextBytes.length];
            System.arraycopy(iv, 0, finalCipherBytes, 0, iv.length);
            System.arraycopy(cipherTextBytes, 0, finalCipherBytes, iv.length, cipherTextBytes.length);

            return Base64.encodeToString(finalCipherBytes, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String encryptedText) {
        // Null or empty input gives "" rather than null.
        if (TextUtils.isEmpty(encryptedText)) {
            return "";
        }
        // This decode runs outside any try, so malformed Base64 throws IllegalArgumentException
        // here instead of producing null.
        byte[] encryptedBytes = Base64.decode(encryptedText, Base64.NO_WRAP);
        // The full array is passed because decryptWithIv skips the first 12 bytes itself.
        return decryptWithIv(Arrays.copyOfRange(encryptedBytes, 0, 12), encryptedBytes);
    }

    @Nullable
    public static String decryptWithIv(byte[] iv, byte[] encryptedBytes) {
        try {
            SecretKey secretKey = buildSecretKey();
            Cipher cipher = Cipher.getInstance(transformation);
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);

            // A failed tag check throws and is caught below, giving null. Input shorter than 12
            // bytes gives a negative length and also ends in null.
            byte[] cipherTextBytes = cipher.doFinal(encryptedBytes, 12, encryptedBytes.length - 12);
            return AppLovinVideoBridge.stringInit(cipherTextBytes, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SecretKey buildSecretKey() {
        return new SecretKeySpec(zeroKeyBytes(), transformation);
    }

    public static byte[] zeroKeyBytes() {
        return new byte[16];
    }
}
