/*
 * Encodes and decodes byte strings with a 16-byte key, using only the letters A–P and a–p.
 * Encoding picks a random seed byte and writes it first as a two-letter pair. It then XORs each
 * input byte with a key-table entry indexed from the previous output byte, and with that byte
 * itself, chaining every byte to the one before. Decoding reads the seed pair and replays the same
 * chain, rejecting bytes outside the checked printable range. Both methods return 0 on success and
 * -1 on a size or content error, and write their result into sOutStr.
 */
package com.velleno.pushcore;

import java.util.Arrays;
import java.util.Random;

public class WiPN_StringEncDec {
    public int iPN_StringEnc(byte[] sKey, byte[] sInStr, byte[] sOutStr, int iOutStrLen) {
        String dec = new String(sInStr);

        int i;
        int outByte = 0;
        int j = 0;

        int[] keyTable = new int[17];

        int temp = 0;
        int seed = 0;

        // Needs two letters per input byte, two for the seed and one trailing zero. The zero comes
        // from the fill below and is what the decoder stops at.
        if (iOutStrLen < sInStr.length * 2 + 3)
            return -1;

        for (i = 0; i < 16; i++) {
            keyTable[i] = sKey[i];
        }

        Random j_ran = new Random();
        j_ran.setSeed(System.currentTimeMillis());
        temp = (j_ran.nextInt() & 0x7FFFFFFF) % 256;
        seed = temp;

        Arrays.fill(sOutStr, (byte) 0);

        // A byte is written as 'A' + high nibble then 'a' + low nibble: seed 0x5C becomes "Fm".
        sOutStr[0] = (byte) (((seed & 0xF0) >> 4) + 'A');
        sOutStr[1] = (byte) ((seed & 0x0F) + 'a');

        for (i = 0; i < sInStr.length; i++) {
            // Key index is (seed*(seed%23)+i)%16. Seed 92 has 92%23 = 0, so the index is i%16. The
            // output byte becomes the next seed, so changing one byte alters everything after it.
            temp = keyTable[(seed * (seed % 23) + i) % 16] ^ seed;
            outByte = sInStr[i] ^ temp;

            seed = outByte;
            sOutStr[j + 2] = (byte) (((seed & 0xF0) >> 4) + 'A');
            j++;
            sOutStr[j + 2] = (byte) ((seed & 0x0F) + 'a');
            j++;
        }

        dec = new String(sOutStr);

        return 0;
    }

    public int iPN_StringDnc(byte[] sKey, byte[] sInStr, byte[] sOutStr, int iOutStrLen) {
        String sIn = new String(sInStr);

        int i;
        int unkeyed = 0;
        int inByte;
        int j, k;

        int[] keyTable = new int[17];

        int inLen = 0;
        // Input length is measured up to the first zero byte, not sInStr.length, so the buffer may
        // be larger than the text.
        for (i = 0; i < sInStr.length; i++) {
            if (sInStr[i] != 0)
                inLen++;
            else
                break;
        }

        int outLen = inLen / 2;

        if (iOutStrLen < outLen || inLen % 2 == 1)
            return -1;

        j = 0;
        for (k = 0; k < 16; k++) {
            keyTable[k] = sKey[j];
            j++;
        }

        j = 0;
        Arrays.fill(sOutStr, (byte) 0);

        k = ((sInStr[0] - 'A') << 4) + (sInStr[1] - 'a');

        // The first pair is the seed, so outLen - 1 bytes are recovered; k tracks the previous
        // encoded byte just as seed does in the encoder.
        for (i = 0; i < outLen - 1; i++) {
            inByte = ((sInStr[j + 2] - 'A') << 4) + (sInStr[j + 3] - 'a');
            unkeyed = keyTable[(k * (k % 23) + i) % 16] ^ inByte;
            sOutStr[i] = (byte) (k ^ unkeyed);
            // Any decoded byte outside the checked range aborts with -1, leaving a partial result
            // in sOutStr.
            if (sOutStr[i] > 0x7F || sOutStr[i] < 0x20)
                return -1;

            k = inByte;
            j += 2;
        }

        sIn = new String(sOutStr);

        return 0;
    }
}
