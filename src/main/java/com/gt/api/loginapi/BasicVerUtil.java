/*
 * Provides null-tolerant checks: isEmpty treats null or the empty string as empty, and toInteger
 * builds on it, returning null instead of throwing for empty or unparseable input.
 */
package com.gt.api.loginapi;

/**
 * 基础验证工具类
 *
 */
public class BasicVerUtil {

    /**
     * 判断对象是否为空或""
     * @param obj
     * @return true-为空字符串,false-不为空字符串
     */
    public static boolean isEmpty(Object obj) {
        try {
            if (obj == null || "".equals(obj)) {
                return true;
            }else  {
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 类型转换Integer，转换异常默认返回null
     */
    public static Integer toInteger(Object obj) {
        try {
            if(BasicVerUtil.isEmpty(obj)){
                throw new Exception("对象为空，转换失败！");
            }
            // Parses the toString form, so "12" or a Long 12 give 12, but "1.5" yields null.
            return Integer.parseInt(obj.toString());
        }catch (Exception e){
            return null;
        }
    }

}
