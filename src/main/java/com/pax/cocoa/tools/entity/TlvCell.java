package com.pax.cocoa.tools.entity;

import com.pax.cocoa.tools.Convert;

/**
 * Tag and value both start as empty arrays, never null.
 */
public class TlvCell {
    private byte[] tag = new byte[0];
    private byte[] value = new byte[0];

    /**
     * Zero leaves the current tag and returns 0. Otherwise, the leading zero bytes
     * of the int's byte form are skipped from the front. Returns the new tag length.
     */
    public int setTag(int tag) {
        if(tag == 0) {
            return 0;
        }
        byte[] tagByte = Convert.intToBytes(tag);
        int offset = 0;
        int len = 0;

        for(int i=0;i<tagByte.length;i++) {
            if(tagByte[i] == 0) {
                offset++;
            } else {
                break;
            }
        }
        len = tagByte.length - offset;

        this.tag = new byte[len];
        System.arraycopy(tagByte, offset, this.tag, 0, (tagByte.length - offset));
        return this.tag.length;
    }

    public int setTag(byte[] tag) {
        if(tag == null) {
            return 0;
        }

        // Copies the array, so the caller's later changes do not reach this cell.
        this.tag = new byte[tag.length];
        System.arraycopy(tag, 0, this.tag, 0, this.tag.length);
        return tag.length;
    }

    public void setValue(byte[] value) {
        // Null keeps the previous value.
        if(value == null) {
            return;
        }

        this.value = new byte[value.length];
        System.arraycopy(value, 0, this.value, 0, value.length);
    }

    /**
     * Returns the internal array without copying.
     */
    public byte[] getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }
}
