// Stand-in for the SRT decoder's result (vendor decoder): the code id (AIM-like letter), the decoded bytes and their length (0 = nothing found).
package com.srt.decoder;

public class DecodeResult {
    public int length;
    public byte codeId;
    public byte[] byteBarcodeData = new byte[0];
}
