package cn.quaviro.dfchatlib.util;

import java.util.List;

/**
 * Lookups in lists of accounts.
 */
public class ListUtils {

    /** True when the account (as text) is one of the accounts; false for a null list or account. */
    public static boolean getSame(String account, List<Long> accounts) {
        if (account == null || accounts == null) {
            return false;
        }
        for (Long item : accounts) {
            if (item != null && account.equals(String.valueOf(item))) {
                return true;
            }
        }
        return false;
    }
}
