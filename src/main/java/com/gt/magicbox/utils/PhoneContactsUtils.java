/*
 * Reads a contact from a picked contact Uri: the display name comes from the contact row, then the
 * phone data table is queried by contact ID for the first number.
 */
package com.gt.magicbox.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.gt.magicbox.utils.commonutil.Utils;

public class PhoneContactsUtils {

    /**
     * 通过uri读取联系人。
     *返回联系人名称和电话号码
     */
    public static String[] getPhoneContacts(Uri uri) {
        // [0] is the display name and [1] the first phone number. [1] stays null when the phone
        // query finds no number, and both stay null when the contact is gone.
        String[] contact = new String[2];

        //得到ContentResolver对象
        ContentResolver cr = Utils.getContext().getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    // An empty result returns the still-null pair; the finally block closes the
                    // cursor on this path as well.
                    return contact;
                }
                //取得联系人名字
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                contact[0] = cursor.getString(nameFieldColumnIndex);
                //取得电话号码
                String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // The contact ID is put directly into the selection string, and only the first
                // matching phone row is read.
                Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + ContactId, null, null);
                if (phone != null) {
                    try {
                        if (phone.moveToFirst()) {
                            // "data1" is the column that Phone.NUMBER names for phone rows.
                            contact[1] = phone.getString(phone.getColumnIndex("data1"));
                        }
                    } finally {
                        phone.close();
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            // A failed query returns null instead of an array, so callers have to handle both.
            return null;
        }
        return contact;
    }
}
