/*
 * Encrypts text with AES in CBC mode. The 32-byte key is the SHA-256 digest of a fixed string, and
 * its first 16 bytes serve as the IV, so the same text always gives the same Base64 output.
 */
package app.center

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoHandler {
    private val key = MessageDigest.getInstance("SHA-256").digest("centersdk".toByteArray())

    /** AES-256/CBC of text under the SDK's key, as Base64 text. */
    fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key.copyOf(16)))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
