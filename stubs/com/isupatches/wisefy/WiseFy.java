// Stand-in for WiseFy (com.isupatches:wisefy): a Wi-Fi helper the app only names as a type; nothing calls it.
package com.isupatches.wisefy;

public class WiseFy {
}
