/*
 * Picks randomNum distinct integers from the half-open range [min, max), in the order they were
 * drawn.
 */
package com.gt.magicbox.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 随机数
 */
public class RandomUtils {
    public static List<Integer> getRandomNumList(int randomNum ,int min, int max){
        List<Integer> tempList = new ArrayList<Integer>();
        Random r = new Random();
        while (tempList.size()!=randomNum){
            // With min 1 and max 5 the values are 1 to 4; the loop ends only if max - min is at
            // least randomNum.
            int ran = r.nextInt(max-min)+min;
            if(!tempList.contains(ran)){
                tempList.add(ran);
            }
        }
        return tempList;
    }
}
