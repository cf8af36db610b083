/*
 * Encrypts text with DES in CBC mode with PKCS5 padding and returns the ciphertext as upper-case
 * hex. encryptToHex first turns the key argument into an eight-character key, taken from the
 * stored account id, the stored password or the argument itself. desEncrypt then uses those same
 * bytes both as the DES key and as the initialization vector, and toHex spells out the result.
 */
package com.sollelix.sollelix.util;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.operation.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {
	private static String resolveKey(String key){
		String k ="";
		// Two key values act as selectors: an empty one picks the stored user id and "_pas" the
		// stored password, while any other is used as given.
		if(key.equals("")){
			k = String.valueOf(PreferenceStore.getUserId(SolleLixApplication.getAppContext()));
			k = padKey(k);
		}else if(key.equals("_pas")){
			k = String.valueOf(PreferenceStore.getPassword(SolleLixApplication.getAppContext()));
			k = padKey(k);
		}else{
			k = padKey(key);
		}
		
		return k;
	}
	
	 public static String toHex(byte[] buf) {
		    StringBuffer result = new StringBuffer();
		    for (int i = 0; i < buf.length; i++) {
		        // Masking with 0xFF reads each byte as 0 to 255, so -1 gives "ff"; one-digit
		        // results gain a zero, so 10 gives "0a".
		        String part = Integer.toHexString(buf[i] & 0xFF);
		        if (part.length() < 2)
		            part = ("0" + part);
		        result.append(part);
		    }
		    return result.toString();
		}
	
    public static byte[] desEncrypt(String value, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] decryptedValue = null;

        final Cipher encryptor = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        // IvParameterSpec for DES needs exactly 8 bytes, which holds when the key is eight
        // one-byte UTF-8 characters, as padKey gives for digit keys.
        AlgorithmParameterSpec algorithmParamSpec = new IvParameterSpec(key.getBytes("UTF-8"));
        encryptor.init(Cipher.ENCRYPT_MODE, secretKey, algorithmParamSpec);

        decryptedValue = encryptor.doFinal(value.getBytes("UTF-8"));

        return decryptedValue;
    }
	
	 private static String padKey(String key){
		 String r = key;
		 // Shorter keys gain leading zeros and longer ones keep their first eight characters: "42"
		 // becomes "00000042".
		 if(key.length()<8){
			 int l = key.length();
			 for(int i=0; i<(8 -l); i++){
				 r = "0"+r;
			 }
		 }else if (key.length() > 8){//if length more than 8, cut it
			 r = key.substring(0, 8);
		 } 
		 return r;
	 }
	
	 public static String encryptToHex(String txt, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 String encryptedData1="";
		 
		 key = resolveKey(key);
		 byte[] encryptedData = desEncrypt(txt, key);
		 encryptedData1 = toHex(encryptedData);
		 
		 return encryptedData1.toUpperCase();
	 }
}
