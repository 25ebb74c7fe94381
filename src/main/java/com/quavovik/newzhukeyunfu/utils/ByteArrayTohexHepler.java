/*
 * Two static hex helpers. One renders a byte array as uppercase hex, two characters per byte. The
 * other reverses the order of the two-character groups in a hex string.
 */
package com.quavovik.newzhukeyunfu.utils;

public class ByteArrayTohexHepler {
    /*
    * 按两个字符一组倒转顺序（字节序翻转），长度为奇数时最后一个字符被丢弃
    * */
    public static String flipHexStr(String str){
        StringBuilder sb = new StringBuilder();
        int length=str.length();
        int startIndex=0;

        //每组先反转，最后整体反转
        for (int i = 0; i <=length-2 ; i=i+2) {
            // startIndex is read before the assignment inside the argument, so this takes
            // characters start to start+2 and then advances by two.
            StringBuilder sb2 = new StringBuilder(str.substring(startIndex, startIndex = startIndex + 2));
            sb.append(sb2.reverse());
        }

        // Example: "A1B2C3" becomes "1A2B3C" after each group is reversed, and reversing the whole
        // string gives "C3B2A1".
        return sb.reverse().toString();
    }

    public static String ByteArrayToHexString(byte[] bytes){

        String[] hexChar = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
                "9", "A", "B", "C", "D", "E", "F" };
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<bytes.length;i++){
            // Masking turns a negative byte into 0–255; for example, -1 becomes 255 and prints as
            // "FF".
            int b = bytes[i] & 0xFF;
            // The high nibble is written first, so 0x3C gives "3C".
            sb.append(hexChar[(b >> 4)&0x0F]);
            sb.append(hexChar[b&0x0F]);
        }
        return sb.toString();
    }

}
