/*
 * Pulls fields out of a track string split at the first '=' or, if there is none, the first 'D',
 * and formats card numbers for display. Every parser returns null or false when the string is
 * null, lacks a separator or is too short.
 */
package com.pax.cocoa.tools;

public class Track {
    public static boolean isIcCard(String track) {
        if(track == null) {
            return false;
        }
        int offset = track.indexOf('=');
        offset = offset<0?track.indexOf('D'):offset;

        if(offset < 0) {
            return false;
        }

        // Needs the character five places past the separator and is true only for '2' or '6';
        // '4111111111111111=25121010000' has its separator at 16 and index 21 is '1', so false.
        if(offset+5+1 >track.length()) {
            return false;
        }

        int start = offset+5;
        int end = start+1;

        return ("2".equals(track.substring(start, end)) || "6".equals(track.substring(start, end)));
    }

    public static String getPan(String track) {
        if(track == null) {
            return null;
        }
        int offset = track.indexOf('=');
        offset = offset<0?track.indexOf('D'):offset;

        if(offset < 0) {
            return null;
        }

        // Only 13 to 19 characters before the separator are accepted.
        if((offset < 13) || (offset > 19)) {
            return null;
        }

        return track.substring(0, offset);
    }

    public static String getExpDate(String track) {
        if(track == null) {
            return null;
        }
        int offset = track.indexOf('=');
        offset = offset<0?track.indexOf('D'):offset;

        if(offset < 0) {
            return null;
        }

        // Returns the four characters right after the separator, '2512' in the sample above.
        if(offset+1+4 >track.length()) {
            return null;
        }

        int start = offset+1;
        int end = start+4;

        return track.substring(start, end);
    }

    public static String getServiceCode(String track) {
        if(track == null) {
            return null;
        }
        int offset = track.indexOf('=');
        offset = offset<0?track.indexOf('D'):offset;

        if(offset < 0) {
            return null;
        }

        // Returns the three characters starting five past the separator, '101' in that sample.
        if(offset+5+3 >track.length()) {
            return null;
        }

        int start = offset+5;
        int end = start+3;

        return track.substring(start, end);
    }

    public static String separateCardNoWithSpace(String pan) {
        if(pan == null) {
            return null;
        }
        // Makes groups of four joined by spaces, any remainder last: 19 digits give '1234 5678
        // 9012 3456 789', and an empty string gives ''.
        int cycle = pan.length()/4;
        int addLengh = pan.length()%4;
        String tempStr = "";
        for(int i=0;i<cycle;i++) {
            tempStr += pan.substring(i*4, (i+1)*4);
            if(i != cycle-1)
                tempStr += " ";
        }
        if(addLengh != 0)
            tempStr += (" " + pan.substring(4*cycle, pan.length()));
        return tempStr;
    }

    public static String maskedCardNo(String pan) {
        char[] maskPan = pan.toCharArray();
        int len = maskPan.length;

        if(len < 13) {
            return null;
        }

        // Keeps the first six and last four characters, so a 16-character number masks indices 6
        // to 11.
        for(int i=0;i<len;i++) {
            if(i+1>6 && i<len-4) {
                maskPan[i] = '*';
            }
        }

        return new String(maskPan);
    }

    public static byte[] shiftPan(String pan) {
        if(pan == null) {
            return null;
        }

        if((pan.length() < 13) || (pan.length() > 19)) {
            return null;
        }

        // Takes the 12 characters before the last one, so '1234567890123456' gives '456789012345',
        // then merges them after four zero bytes.
        String shiftPan = pan.substring(pan.length()-13, pan.length()-1);
        byte[] preBytes = new byte[4];
        return Bytes.mergeBytes(preBytes, shiftPan.getBytes());
    }
}
