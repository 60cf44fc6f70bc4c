/*
 * Converts a byte array to uppercase hexadecimal text, two characters per byte, high nibble first.
 */
package app.license2;

public final class HexUtils {
  public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  public static String toHex(byte[] data) {
    char[] hex = new char[data.length * 2];
    for (int i = 0; i < data.length; i++) {
      // Masking keeps negative bytes in 0 to 255, so byte -1 becomes "FF".
      int v = data[i] & 0xFF;
      hex[i * 2] = HEX_DIGITS[v >>> 4];
      hex[i * 2 + 1] = HEX_DIGITS[v & 0xF];
    }
    return new String(hex);
  }
}
