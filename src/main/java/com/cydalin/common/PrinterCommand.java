/*
 * Builds raw byte commands for a receipt printer from text, QR data, barcodes, bitmaps and style
 * settings, and returns them for the caller to send. Most public methods pass straight to a
 * private builder. Bitmap and plain barcode encoding go to PrintDataEncoder, which also joins
 * headers to payloads. The static charset field is shared by every caller, and setCharset changes
 * how all later text is encoded. Rejected input usually comes back as the one-byte array {-5}, but
 * some builders return null instead.
 */
package com.cydalin.common;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrinterCommand
{
  /**
   * Read by the QR, styled-text, tag-conversion and encodeText paths through String.getBytes. An
   * unknown name leads each of them into its own UnsupportedEncodingException handling. Being
   * static, a change made by one caller is seen by all.
   */
  private static String charset = "GB2312";

  public static byte[] initialize() {
    return initializeCommand();
  }

  public static byte[] cutPaper(int mode) {
    return cutPaperCommand(mode);
  }

  public static byte[] printQrCode(int model, String text) {
    return printQrCode2(model, text);
  }

  public static byte[] printBitmap(Bitmap bitmap, int mode) {
    return printBitmap2(bitmap, mode);
  }

  public static byte[] toPrintData(String text) {
    return convertEscapeTags(text);
  }

  public static byte[] printBarcode(String text, int mode) {
    return printBarcode2(text, mode);
  }

  public static byte[] printStyledText(String text, int alignment, int style, int size) {
    return printStyledText2(text, alignment, style, size);
  }

  public static byte[] printBarcodeWithOptions(String data, int barcodeType, int height, int moduleWidth, int textPosition) {
    return printBarcodeWithOptions2(data, barcodeType, height, moduleWidth, textPosition);
  }

  public static byte[] partialCut() {
    return partialCutCommand();
  }

  public static byte[] openCashDrawer(int pin) {
    return openCashDrawerCommand(pin);
  }

  public static byte[] encodeText(String text) {
    return getCharsetBytes(text);
  }

  private static byte[] printQrCode2(int model, String text) {
    // Only models 49, 50 and 51 pass. Any other value yields {-5} before the text is touched.
    if (model != 49) {
      if (model != 50)
      {
        if (model != 51)
        {
          return new byte[] { -5 };
        }
      }
    }

    // Empty text is rejected the same way as a bad model.
    if (text.equals("")) {
      return new byte[] { -5 };
    }

    byte[] data;
    try {
      data = text.getBytes(charset);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      Log.e("ZQPrinterCommon", "get Bytes failed");
      return new byte[] { -5 };
    }

    int length = data.length;
    // The 24 extra bytes are three fixed 8-byte blocks around the data. For example, 10 data bytes
    // give a 34-byte array.
    byte[] command = new byte[length + 24];
    // select the QR code model
    command[0] = 29;
    command[1] = 40;
    command[2] = 107;
    command[3] = 3;
    command[4] = 0;
    command[5] = 49;
    command[6] = 65;
    command[7] = (byte) model;

    // store the data in the symbol storage area
    command[8] = 29;
    command[9] = 40;
    command[10] = 107;
    // The stored length also counts the three bytes 49, 80, 48 that come before the data, and it
    // is split into low and high bytes. For example, 300 data bytes give 303, which is written as
    // 47 then 1.
    int storeLength = length + 3;
    command[11] = (byte) (storeLength % 256);
    command[12] = (byte) (storeLength / 256);
    command[13] = 49;
    command[14] = 80;
    command[15] = 48;
    for (int index = 0; index < length; index++)
    {
      command[index + 16] = data[index];
    }

    // print the stored symbol
    int end = length + 16;
    command[end] = 29;
    command[end + 1] = 40;
    command[end + 2] = 107;
    command[end + 3] = 3;
    command[end + 4] = 0;
    command[end + 5] = 49;
    command[end + 6] = 81;
    command[end + 7] = 48;
    return command;
  }

  private static byte[] printBitmap2(Bitmap bitmap, int mode) {
    // A null from the encoder becomes {-5}, so callers see the same rejection marker as the other
    // builders.
    byte[] command = PrintDataEncoder.encodeBitmap(bitmap, mode);
    if (command == null) {
      return new byte[] { -5 };
    }
    return command;
  }

  private static byte[] printBarcode2(String text, int mode) {
    byte[] command = PrintDataEncoder.encodeBarcode(text, mode);
    if (command == null) {
      return new byte[] { -5 };
    }
    return command;
  }

  private static byte[] printStyledText2(String text, int alignment, int style, int size) {
    // Index 2 holds alignment, index 5 the style bits, index 8 the flag for bit 8, index 11 the
    // size and index 14 the flag for bit 4. The text bytes are appended after these 15 bytes.
    byte[] header = { 27, 97, 48, 27, 33, 0, 29, 66, 0, 29, 33, 0, 28, 45, 48 };
    // Alignment is added to 48, so 0, 1 and 2 give 48, 49 and 50.
    header[2] = ((byte)(header[2] + alignment));
    // Bits 1, 2 and 4 add 1, 8 and 128 to index 5. For example, style 5 gives 129, stored as byte
    // -127, and bit 4 also sets index 14 to 49.
    if (style > 0) {
      if ((style & 0x1) > 0) {
        ++header[5];
      }
      if ((style & 0x2) > 0) {
        header[5] = ((byte)(header[5] + 8));
      }
      if ((style & 0x4) > 0) {
        header[5] = ((byte)(header[5] + 128));
      }
      if ((style & 0x4) > 0) {
        header[14] = 49;
      }
    }
    // This check sits outside the style > 0 guard, so a negative style that has bit 8 set still
    // sets index 8.
    if ((style & 0x8) > 0) {
      header[8] = 1;
    }
    // Size is written as given, with no range check.
    header[11] = ((byte)size);
    // If encoding fails this stays null, so the caller gets null rather than {-5}.
    byte[] command = null;
    try {
      command = PrintDataEncoder.concat(header, text.getBytes(charset));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      Log.e("ZQPrinterCommon", "getBytes failed");
    }
    return command;
  }

  private static byte[] printBarcodeWithOptions2(String data, int barcodeType, int height, int moduleWidth, int textPosition) {
    // Uses the platform default charset, not the charset field.
    byte[] dataBytes = data.getBytes();
    int length = dataBytes.length;
    // Only types 103 to 107, 111 and 112 pass. Any other type returns {-5}.
    if (barcodeType != 103) {
      if (barcodeType != 104)
      {
        if (barcodeType != 105)
        {
          if (barcodeType != 106)
          {
            if (barcodeType != 107)
            {
              if (barcodeType != 111)
              {
                if (barcodeType != 112)
                {
                  return new byte[] { -5 };
                }
              }
            }
          }
        }
      }
    }
    byte[] header;
    if (barcodeType == 111) {
      // Defaults are height byte -94 (162 unsigned), width 3 and text position 48. Index 12 holds
      // a length byte.
      header = new byte[] { 29, 104, -94, 29, 119, 3, 29, 72, 48, 29, 107, 73, 0, 123, 66 };
      // A height outside 1 to 255 keeps the default.
      if ((height >= 1) && (height <= 255)) {
        header[2] = (byte)height;
      }
      // A module width outside 2 to 6 keeps the default of 3.
      if ((moduleWidth >= 2) && (moduleWidth <= 6)) {
        header[5] = (byte)moduleWidth;
      }
      // textPosition is added to 48 with no range check, so 0 to 3 give 48 to 51.
      int position = header[8];
      header[8] = (byte)(position + textPosition);
      // The +2 counts the two bytes 123 and 66 placed before the data. For example, "12345" gives
      // 7, and the full command is 20 bytes.
      header[12] = (byte)(length + 2);
      return PrintDataEncoder.concat(header, dataBytes);
    }
    // This is the shorter 13-byte header for every accepted type except 111. Here index 12 is the
    // raw data length.
    header = new byte[] { 29, 104, -94, 29, 119, 3, 29, 72, 48, 29, 107, 1, 1 };
    if ((height >= 1) && (height <= 255)) {
      header[2] = (byte)height;
    }
    if ((moduleWidth >= 2) && (moduleWidth <= 6)) {
      header[5] = (byte)moduleWidth;
    }
    int position = header[8];
    header[8] = (byte)(position + textPosition);
    header[12] = (byte)length;
    // The selector byte at index 11 is 73 for 112, 69 for 107, 68 for 105 and 106, and 67 for 103
    // and 104.
    if (barcodeType != 112) {
      switch (barcodeType) {
        default:
          break;
        case 107:
          header[11] = 69;
          break;
        case 105:
        case 106:
          header[11] = 68;
          break;
        case 103:
        case 104:
          header[11] = 67;
          break;
      }
    }
    else {
      header[11] = 73;
    }

    return PrintDataEncoder.concat(header, dataBytes);
  }

  public static void setCharset(String name) {
    storeCharset(name);
  }

  public static byte[] formFeed() {
    return formFeedCommand();
  }

  public static byte[] lineFeeds(int count) {
    return lineFeedCommand(count);
  }

  public static String getCharset() {
    return charset;
  }

  public static byte[] selectCodePage(int codePage) {
    return selectCodePageCommand(codePage);
  }

  // Replaces the ESC|... text tags with the matching printer commands.
  private static byte[] convertEscapeTags(String text)
  {
    // Each tag may start either with the literal text "ESC|" or with character 27 followed by '|'.
    // Groups are converted in the fixed order below, and the finished string is then encoded with
    // the current charset.
    String result = text;
    Matcher matcher;

    // ESC|#P: cut paper
    Pattern cutPattern = Pattern.compile("ESC\\|[0-9]*P|\033\\|[0-9]*P");
    // Each pass builds a fresh matcher. String.replace swaps every copy of the found tag at once,
    // so the loop ends when no tag of this kind remains.
    while ((matcher = cutPattern.matcher(result)).find()) {
      String tag = matcher.group();
      // The digits lie between the prefix (4 chars for "ESC|", 2 for the escape form) and the last
      // letter. For example, "ESC|100P" at position 0 reads substring(4, 7), which is "100". A
      // digit run too long for an int makes parseInt throw.
      int value = !tag.equals("\033|P") && !tag.equals("ESC|P")
          ? Integer.parseInt(result.substring(tag.indexOf("ESC") != -1 ? matcher.start() + 4 : matcher.start() + 2, matcher.end() - 1))
          : 0;
      // Only 100 gives a third byte of 0. A bare tag, with value 0, gives 1.
      String command = String.format("%c%c%c", 29, 86, value == 100 ? 0 : 1);
      result = result.replace(tag, command);
    }

    String feed = "";
    // Six newlines go in front of each feed-and-cut command.
    for (int i = 0; i < 6; i++) {
      feed = feed + "\n";
    }

    // ESC|#fP: feed and cut paper
    Pattern feedCutPattern = Pattern.compile("ESC\\|[0-9]*fP|\033\\|[0-9]*fP");
    while ((matcher = feedCutPattern.matcher(result)).find()) {
      String tag = matcher.group();
      int value = !tag.equals("\033|fP") && !tag.equals("ESC|fP")
          ? Integer.parseInt(result.substring(tag.indexOf("ESC") != -1 ? matcher.start() + 4 : matcher.start() + 2, matcher.end() - 2))
          : 0;
      String command = String.format("%s%c%c%c", feed, 29, 86, value == 100 ? 0 : 1);
      result = result.replace(tag, command);
    }

    // ESC|#B: print stored bitmap
    Pattern bitmapPattern = Pattern.compile("\033\\|[0-9]*B|ESC\\|[0-9]*B");
    while ((matcher = bitmapPattern.matcher(result)).find()) {
      String tag = matcher.group();
      int value = !tag.equals("\033|B") && !tag.equals("ESC|B")
          ? Integer.parseInt(result.substring(tag.indexOf("ESC") != -1 ? matcher.start() + 4 : matcher.start() + 2, matcher.end() - 1))
          : 0;
      // The number is inserted as one character via %c and followed by a literal '0' character.
      String command = String.format("%c%c%c0", 28, 112, value);
      result = result.replace(tag, command);
    }

    // ESC|#lF: feed lines
    Pattern lineFeedPattern = Pattern.compile("ESC\\|[0-9]*lF|\033\\|[0-9]*lF");
    while ((matcher = lineFeedPattern.matcher(result)).find()) {
      String tag = matcher.group();
      int count = !tag.equals("\033|lF") && !tag.equals("ESC|lF")
          ? Integer.parseInt(result.substring(tag.indexOf("ESC") != -1 ? matcher.start() + 4 : matcher.start() + 2, matcher.end() - 2))
          : 1;
      String lines = "";
      for (int i = 0; i < count; i++) {
        lines = lines + "\n";
      }
      result = result.replace(tag, lines);
    }

    // ESC|bC / ESC|!bC: bold on / off
    Pattern boldPattern = Pattern.compile("\033\\|[!]*bC|ESC\\|[!]*bC");
    while ((matcher = boldPattern.matcher(result)).find()) {
      String tag = matcher.group();
      // Any tag with one or more '!' becomes the off form, byte 0. Only the exact bare tag gives
      // 1.
      String command = !tag.equals("\033|bC") && !tag.equals("ESC|bC")
          ? String.format("%c%c%c", 27, 69, 0)
          : String.format("%c%c%c", 27, 69, 1);
      result = result.replace(tag, command);
    }

    // ESC|uC / ESC|2uC / ESC|!uC: underline
    Pattern underlinePattern = Pattern.compile("\033\\|[!]*[0-9]*uC|ESC\\|[!]*[0-9]*uC");
    while ((matcher = underlinePattern.matcher(result)).find()) {
      String tag = matcher.group();
      String command;
      // Only the exact "!uC" gives 48 and the exact "2uC" gives 50. Every other match, such as
      // "1uC" or "!2uC", gives 49.
      if (tag.equals("\033|!uC") || tag.equals("ESC|!uC")) {
        command = String.format("%c%c%c", 27, 45, 48);
      } else if (tag.equals("\033|2uC") || tag.equals("ESC|2uC")) {
        command = String.format("%c%c%c", 27, 45, 50);
      } else {
        command = String.format("%c%c%c", 27, 45, 49);
      }
      result = result.replace(tag, command);
    }

    // ESC|1C .. ESC|4C: character size
    Pattern sizePattern = Pattern.compile("\033\\|[1-4]C|ESC\\|[1-4]C");
    while ((matcher = sizePattern.matcher(result)).find()) {
      String tag = matcher.group();
      String command;
      // Sizes 1 to 4 map to the last bytes 0, 16, 1 and 17.
      if (tag.equals("\033|1C") || tag.equals("ESC|1C")) {
        command = String.format("%c%c%c", 29, 33, 0);
      } else if (tag.equals("\033|2C") || tag.equals("ESC|2C")) {
        command = String.format("%c%c%c", 29, 33, 16);
      } else if (tag.equals("\033|3C") || tag.equals("ESC|3C")) {
        command = String.format("%c%c%c", 29, 33, 1);
      } else {
        command = String.format("%c%c%c", 29, 33, 17);
      }
      result = result.replace(tag, command);
    }

    // ESC|#hC: horizontal scale
    Pattern horizontalPattern = Pattern.compile("\033\\|[0-9]*hC|ESC\\|[0-9]*hC");
    while ((matcher = horizontalPattern.matcher(result)).find()) {
      String tag = matcher.group();
      int value = !tag.equals("\033|hC") && !tag.equals("ESC|hC")
          ? Integer.parseInt(result.substring(tag.indexOf("ESC") != -1 ? matcher.start() + 4 : matcher.start() + 2, matcher.end() - 2))
          : 0;
      String command;
      // For n from 1 to 8 the byte is (n-1)*16, using the upper four bits. For example, "ESC|3hC"
      // gives 32. A value of 0 or above 8 gives 0.
      switch (value)
      {
      case 0:
      case 1:
        command = String.format("%c%c%c", 29, 33, 0);
        break;
      case 2:
        command = String.format("%c%c%c", 29, 33, 16);
        break;
      case 3:
        command = String.format("%c%c%c", 29, 33, 32);
        break;
      case 4:
        command = String.format("%c%c%c", 29, 33, 48);
        break;
      case 5:
        command = String.format("%c%c%c", 29, 33, 64);
        break;
      case 6:
        command = String.format("%c%c%c", 29, 33, 80);
        break;
      case 7:
        command = String.format("%c%c%c", 29, 33, 96);
        break;
      case 8:
        command = String.format("%c%c%c", 29, 33, 112);
        break;
      default:
        command = String.format("%c%c%c", 29, 33, 0);
        break;
      }
      result = result.replace(tag, command);
    }

    // ESC|#vC: vertical scale
    Pattern verticalPattern = Pattern.compile("\033\\|[0-9]*vC|ESC\\|[0-9]*vC");
    while ((matcher = verticalPattern.matcher(result)).find()) {
      String tag = matcher.group();
      int value = !tag.equals("\033|vC") && !tag.equals("ESC|vC")
          ? Integer.parseInt(result.substring(tag.indexOf("ESC") != -1 ? matcher.start() + 4 : matcher.start() + 2, matcher.end() - 2))
          : 0;
      String command;
      // For n from 1 to 8 the byte is n-1, using the lower four bits. A value of 0 or above 8
      // gives 0.
      switch (value)
      {
      case 0:
      case 1:
        command = String.format("%c%c%c", 29, 33, 0);
        break;
      case 2:
        command = String.format("%c%c%c", 29, 33, 1);
        break;
      case 3:
        command = String.format("%c%c%c", 29, 33, 2);
        break;
      case 4:
        command = String.format("%c%c%c", 29, 33, 3);
        break;
      case 5:
        command = String.format("%c%c%c", 29, 33, 4);
        break;
      case 6:
        command = String.format("%c%c%c", 29, 33, 5);
        break;
      case 7:
        command = String.format("%c%c%c", 29, 33, 6);
        break;
      case 8:
        command = String.format("%c%c%c", 29, 33, 7);
        break;
      default:
        command = String.format("%c%c%c", 29, 33, 0);
        break;
      }
      result = result.replace(tag, command);
    }

    // ESC|rC and ESC|fC tags are removed
    Pattern reversePattern = Pattern.compile("\033\\|[!]*[0-9]*rC|ESC\\|[!]*[0-9]*rC");
    // Reverse tags, with or without '!' and digits, are deleted with no command put in their
    // place.
    while ((matcher = reversePattern.matcher(result)).find()) {
      result = result.replace(matcher.group(), "");
    }

    Pattern fontPattern = Pattern.compile("\033\\|[0-9]*fC|ESC\\|[0-9]*fC");
    while ((matcher = fontPattern.matcher(result)).find()) {
      result = result.replace(matcher.group(), "");
    }

    // ESC|cA: center alignment
    Pattern centerPattern = Pattern.compile("\033\\|cA|ESC\\|cA");
    while ((matcher = centerPattern.matcher(result)).find()) {
      result = result.replace(matcher.group(), String.format("%c%c%c", 27, 97, 49));
    }

    // ESC|rA: right alignment
    Pattern rightPattern = Pattern.compile("\033\\|rA|ESC\\|rA");
    while ((matcher = rightPattern.matcher(result)).find()) {
      result = result.replace(matcher.group(), String.format("%c%c%c", 27, 97, 50));
    }

    // ESC|lA: left alignment
    Pattern leftPattern = Pattern.compile("\033\\|lA|ESC\\|lA");
    while ((matcher = leftPattern.matcher(result)).find()) {
      result = result.replace(matcher.group(), String.format("%c%c%c", 27, 97, 48));
    }

    // ESC|N: normal, left alignment
    Pattern normalPattern = Pattern.compile("\033\\|N|ESC\\|N");
    // ESC|N produces the same bytes as ESC|lA.
    while ((matcher = normalPattern.matcher(result)).find()) {
      result = result.replace(matcher.group(), String.format("%c%c%c", 27, 97, 48));
    }

    return getCharsetBytes(result);
  }

  private static byte[] initializeCommand() {
    return new byte[] { 27, 64 };
  }

  public static byte[] setLineSpacing(int spacing) {
    return setLineSpacingCommand(spacing);
  }

  private static byte[] getCharsetBytes(String text) {
    // Stays null when the charset name is not supported, and that null is returned to the caller.
    byte[] bytes = null;
    try {
      bytes = text.getBytes(charset);
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
      Log.e("ZQPrinterCommon", "getBytes failed");
    }
    return bytes;
  }

  private static void storeCharset(String name) {
    charset = name;
  }

  private static byte[] partialCutCommand() {
    return new byte[] { 27, 109 };
  }

  public static byte[] setCharSize(int size) {
    return setCharSizeCommand(size);
  }

  private static byte[] formFeedCommand() {
    return new byte[] { 29, 12 };
  }

  public static byte[] setTextStyle(int style) {
    return setTextStyleCommand(style);
  }

  public static byte[] setAlignment(int alignment) {
    return setAlignmentCommand(alignment);
  }

  private static byte[] cutPaperCommand(int mode) {
    // The third byte is 48 unless the mode is 49.
    byte[] command = { 29, 86, 48 };
    if (mode == 49) {
      command[2] = 49;
    }
    return command;
  }

  private static byte[] openCashDrawerCommand(int pin) {
    // Any pin other than 1 is sent as 0.
    if (pin != 1) {
        pin = 0;
    }
    return new byte[] { 27, 112, (byte)pin, 16, 16 };
  }

  private static byte[] lineFeedCommand(int count) {
    // A count of 0 returns null. A negative count skips the loop and returns an empty array. Each
    // line adds "\r\n", encoded with the platform default charset.
    if (count == 0) {
      return null;
    }
    String str = "";
    for (int i = 0; i < count; ++i) {
      str = str + "\r\n";
    }
    return str.getBytes();
  }

  private static byte[] selectCodePageCommand(int codePage) {
    // Accepted pages are 1 to 9, 17, 18 and 255. Anything else returns {-5}.
    if ((codePage > 0 && codePage < 10) || (codePage > 16 && codePage < 19) || codePage == 255)
    {
      return new byte[] { 27, 116, (byte)codePage };
    }
    return new byte[] { -5 };
  }

  private static byte[] setLineSpacingCommand(int spacing) {
    byte[] defaultSpacing = { 27, 50};
    byte[] customSpacing = { 27, 51, 1 };
    // A spacing of 0 picks the two-byte form. Any other value is cast to a byte into the
    // three-byte form, so 256 wraps to 0.
    if (spacing == 0) {
      return defaultSpacing;
    }
    customSpacing[2] = (byte)spacing;
    return customSpacing;
  }

  private static byte[] setCharSizeCommand(int size) {
    return new byte[] { 29, 33, (byte)size };
  }

  private static byte[] setTextStyleCommand(int style) {
    // Uses the same bit rules as printStyledText2. Here, though, bit 8 is only checked inside the
    // style > 0 guard, so a negative style never sets index 8.
    byte[] command = { 27, 33, 0, 28, 45, 48, 29, 66, 0 };
    if (style > 0) {
      if ((style & 0x1) > 0) {
        ++command[2];
      }
      if ((style & 0x2) > 0) {
        command[2] = ((byte)(command[2] + 8));
      }
      if ((style & 0x4) > 0) {
        command[2] = ((byte)(command[2] + 128));
      }
      if ((style & 0x4) > 0) {
        command[5] = 49;
      }
      if ((style & 0x8) > 0) {
        ++command[8];
      }
    }
    return command;
  }

  private static byte[] setAlignmentCommand(int alignment) {
    byte[] command = { 27, 97, 48 };
    // Alignment is added to 48 with no range check. For example, 2 gives 50.
    command[2] = ((byte)(command[2] + alignment));
    return command;
  }
}
