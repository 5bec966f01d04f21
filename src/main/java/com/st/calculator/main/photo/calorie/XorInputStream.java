/*
 * Wraps an input stream and XORs every byte read with one key byte. XOR with a single byte undoes
 * itself, so the same transform both encodes and decodes. The key byte comes from the constructor
 * string: the string is hashed, the digest is rendered in base 16, and the char code of its middle
 * character is used.
 */
package com.st.calculator.main.photo.calorie;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XorInputStream extends FilterInputStream {
    private final byte key;

    public XorInputStream(InputStream in, String key){
        super(in);
        int[] arr=toCharCodes(md5Hex(key));
        // The middle index is length/2, so a 32-character hex string gives index 16.
        this.key= (byte) arr[arr.length/2];
    }

    @Override
    public int read() throws IOException {
        int value=in.read();
        if(value!=-1){
            // key is a signed byte, so value^key can be negative; the mask brings it back to
            // 0..255 and leaves -1 for end of stream only. For example, 0x41 ^ (byte)0x80 is -63,
            // which masks to 0xC1.
            value=value^key;
            value=value&0xFF;//只取低8位
        }
        return value;
    }


    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        int count = in.read(buffer, off, len);

        // Only the count bytes actually read are transformed, starting at off; a result of -1 or 0
        // leaves the buffer untouched.
        if(count>0){
            byte value;
            for (int i=0; i<count;i++){
                value= (byte) (buffer[off+i]^key);
                value&=0xFF;
                buffer[off+i]=value;
            }
        }

        return count;
    }

    // convert string to char codes
    private int[] toCharCodes(String str) {
        // Null or empty input yields null.
        if(str==null||"".equals(str)){
            return null;
        }
        char[] base = str.toCharArray();
        int[] codes =new int[base.length];
        for (int i = 0; i < base.length; i++) {
            codes[i] = charCode(base[i]);
        }
        return codes;

    }

    private String md5Hex(String string) {
        if (string == null)
            return "null";

        String algorithm = "";
        try {
            // The algorithm name comes from the MD5.algorithm system property and defaults to MD5
            // when the property is unset.
            algorithm = System.getProperty("MD5.algorithm",
                    "MD5");
        } catch (SecurityException se) {

        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] bytes = string.getBytes();
        // Feeds the digest prefixes of the bytes, of lengths 0 through length-1, before digest()
        // completes it.
        for (int i = 0; i < string.length(); i++)
            digest.update(bytes, 0, i);
        byte[] output = digest.digest();
        // BigInteger reads the digest as a signed number, so the hex string has no leading zeros
        // and can start with '-'.
        BigInteger bi = new BigInteger(output);
        String result = bi.toString(16);

        return result;
    }

    private int charCode(char c) {
        return c;
    }

}
