/*
 * Reads a cached Index from the private "live_cricket" SharedPreferences by Gson-decoding the JSON
 * stored under "indexes", and offers paired AES helpers that turn a UTF-8 string into cipher bytes
 * and back. The two cipher methods must share the same SecretKey and transformation for a round
 * trip to succeed.
 */
package com.video.asiacup2018.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.video.asiacup2018.Model.Index;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

@SuppressWarnings("unused")
public class Storages {

    String BASE_URL_1;
    String SMALL_IOS;
    String SMALL_ANDROID;
    String V2;
    String V3;
    String SMALL_SUB;
    String APP;
    String HTTPS;
    String SUB_FOLDER;
    static String MYPREF = "live_cricket";

    public Storages() {

    }
    public static void saveIndexes(Context context) {

    }

    public static Index getIndexes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        // A missing key yields null, and Gson.fromJson returns null for null input, so callers
        // must handle a null Index.
        String json = sharedPreferences.getString("indexes", null);
        Gson gson = new Gson();

        return gson.fromJson(json, Index.class);
    }


    public static byte[] encryptMsg(String message, SecretKey secret)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidParameterSpecException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        Cipher cipher = null;
        // ECB with PKCS5 padding takes no IV, so the key alone decrypts; output is the UTF-8
        // length rounded up to a whole 16-byte block, e.g. 5 bytes become 16 and 16 become 32.
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secret);
        byte[] encryptedMessage = cipher.doFinal(message.getBytes("UTF-8"));
        return encryptedMessage;
    }

    public static String decryptMsg(byte[] message, SecretKey secret)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidParameterSpecException, IllegalBlockSizeException,
            BadPaddingException, UnsupportedEncodingException,
            InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = null;
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // A different key or altered bytes usually surfaces as BadPaddingException from doFinal
        // rather than as wrong text.
        cipher.init(Cipher.DECRYPT_MODE, secret);
        byte[] decryptedMessage = cipher.doFinal(message);
        return new String(decryptedMessage, "UTF-8");
    }



}
