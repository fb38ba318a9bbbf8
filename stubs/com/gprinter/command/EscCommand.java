// Stand-in for the GPrinter SDK's ESC/POS command builder (com.gprinter.command.EscCommand): builds the real ESC/POS bytes.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    /** Receipt printers of this kind take Chinese text in GB18030 (a superset of GBK). */
    static final Charset CHARSET = Charset.forName("GB18030");
    private static final byte ESC = 0x1B, GS = 0x1D, FS = 0x1C, LF = 0x0A;

    public enum ENABLE { OFF, ON }

    public enum FONT { FONTA }

    public enum JUSTIFICATION { LEFT, CENTER }

    public enum WIDTH_ZOOM { MUL_1, MUL_2 }

    public enum HEIGHT_ZOOM { MUL_1, MUL_2 }

    private final Vector<Byte> command = new Vector<>();

    public Vector<Byte> getCommand() {
        return command;
    }

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    public void addText(String text) {
        add(text.getBytes(CHARSET));
    }

    /** ESC @ */
    public void addInitializePrinter() {
        add(ESC, '@');
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(ESC, 'a', justification.ordinal());
    }

    /** GS ! n: width factor in the high nibble, height factor in the low one. */
    public void addSetCharcterSize(WIDTH_ZOOM width, HEIGHT_ZOOM height) {
        add(GS, '!', width.ordinal() << 4 | height.ordinal());
    }

    /** ESC 3 n */
    public void addSetLineSpacing(byte n) {
        add(ESC, '3', n);
    }

    /** ESC 2 */
    public void addSelectDefualtLineSpacing() {
        add(ESC, '2');
    }

    /** ESC ! n: font, emphasized (bit 3), double height (bit 4), double width (bit 5), underline (bit 7). */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        add(ESC, '!', font.ordinal() | emphasized.ordinal() << 3 | doubleHeight.ordinal() << 4
                | doubleWidth.ordinal() << 5 | underline.ordinal() << 7);
    }

    /** FS ! n for Chinese characters: double width (bit 2), double height (bit 3), underline (bit 7). */
    public void addSetKanjiFontMode(ENABLE doubleWidth, ENABLE doubleHeight, ENABLE underline) {
        add(FS, '!', doubleWidth.ordinal() << 2 | doubleHeight.ordinal() << 3 | underline.ordinal() << 7);
    }

    /** LF */
    public void addPrintAndLineFeed() {
        add(LF);
    }

    /** ESC d n */
    public void addPrintAndFeedLines(byte n) {
        add(ESC, 'd', n);
    }

    /** GS V 66 n: feed n and cut. */
    public void addCutAndFeedPaper(byte n) {
        add(GS, 'V', 66, n);
    }

    /** GS k 67 n d1..dn */
    public void addEAN13(String data) {
        byte[] d = data.getBytes(CHARSET);
        add(GS, 'k', 67, d.length);
        add(d);
    }

    /** GS k 73 n {B d1..dn (code set B) */
    public void addCODE128(String data) {
        byte[] d = data.getBytes(CHARSET);
        add(GS, 'k', 73, d.length + 2, '{', 'B');
        add(d);
    }

    /** GS ( k 3 0 49 69 n */
    public void addSelectErrorCorrectionLevelForQRCode(byte n) {
        add(GS, '(', 'k', 3, 0, 49, 69, n);
    }

    /** GS ( k 3 0 49 67 n */
    public void addSelectSizeOfModuleForQRCode(byte n) {
        add(GS, '(', 'k', 3, 0, 49, 67, n);
    }

    /** GS ( k pL pH 49 80 48 d1..dk */
    public void addStoreQRCodeData(String content) {
        byte[] d = content.getBytes(CHARSET);
        int len = d.length + 3;
        add(GS, '(', 'k', len & 0xFF, len >> 8 & 0xFF, 49, 80, 48);
        add(d);
    }

    /** GS ( k 3 0 49 81 48 */
    public void addPrintQRCode() {
        add(GS, '(', 'k', 3, 0, 49, 81, 48);
    }
}
