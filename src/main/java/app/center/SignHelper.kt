package app.center

import java.security.MessageDigest

object SignHelper {
    /** The SHA-256 digest of text, in lower-case hex. */
    fun sign(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
