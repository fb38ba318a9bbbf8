/*
 * Counts how often each string occurs in the array with a HashMap, then returns a string whose
 * count equals the highest count, printing it and that count to standard output. An empty array
 * makes Collections.max throw NoSuchElementException.
 */
package com.gt.magicbox.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 求数组中出现次数最多的字符串
 */
public class MaxAppearUtils {

    /**
     * 获取数组中出现最多次数的字符串
     */
    public static String getMaxAppearString(String[] strings) {
        String string = "";
        // 用于装载数组的值以及数组值出现的次数
        HashMap<String, Integer> hashMap = new HashMap<>();

        // 统计数组每个值出现的次数，放入到map中，若有则次数加1．没有值，在次数为1
        for (int i = 0; i < strings.length; i++) {
            if (hashMap.containsKey(strings[i])) {
                int value = hashMap.get(strings[i]);
                hashMap.put(strings[i], value + 1);
            } else {
                hashMap.put(strings[i], 1);
            }

        }
        // 找到出现最多的次数
        int maxAppear = Collections.max(hashMap.values());

        // 根据出现最多的次数找到对应的key
        for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
            // On a tie each matching key overwrites the last, so the last tied entry in HashMap
            // iteration order wins; for {"a","b"} either may be returned.
            if (maxAppear == entry.getValue()) {
                string = entry.getKey();
            }
        }
        System.out.println("出现次数最多的数字为：" + string);
        System.out.println("该数字一共出现" + maxAppear + "次");

        return string;
    }

}
