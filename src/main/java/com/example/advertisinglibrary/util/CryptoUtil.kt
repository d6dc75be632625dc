package com.example.advertisinglibrary.util

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The request-body cipher: AES-256/CBC/PKCS5Padding, key = SHA-256 of mPrivateKey's UTF-8 bytes,
 * a random 16-byte IV, result = Base64(iv + ciphertext). The backend decrypts the same way.
 */
object CryptoUtil {
    var mPrivateKey: String = ""

    private val random = SecureRandom()

    fun encrypt(plain: String): String {
        val key = MessageDigest.getInstance("SHA-256").digest(mPrivateKey.toByteArray(Charsets.UTF_8))
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)))
    }

    /** Hidden strings are not decoded here: this always throws, so callers take their fallback. */
    fun decrypt(data: String, key: String, iv: String): String =
        throw UnsupportedOperationException("no decoder for hidden strings")

    /** A random token of [length] letters and digits. */
    fun getUUID(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }
}
