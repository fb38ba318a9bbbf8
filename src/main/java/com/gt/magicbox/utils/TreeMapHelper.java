/*
 * Turns an object's own declared fields into a TreeMap sorted by key. Each key is the field's name
 * or the name given by a runtime FieldName annotation, and fields whose annotation sets Ignore are
 * left out.
 */
package com.gt.magicbox.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.TreeMap;

/**
 * 将实体类字段映射到treemap注解
 * 
 */
public class TreeMapHelper {
	/**
	 * 将bean转题成treemap
	 * 
	 * @param bean
	 *            需要转换成treemap的实体类
	 * @return 返回key进行自然顺序排序的treemap
	 */
	public static <T> TreeMap<String, Object> bean2TreeMap(T bean)
			throws IllegalAccessException {
		TreeMap<String, Object> tm = new TreeMap<String, Object>();
		// getDeclaredFields covers only the bean's own class, so inherited fields are not
		// included; a null bean throws here.
		Class<?> t = bean.getClass();
		Field[] fields = t.getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);// 取消java中成员变量访问修饰的检测
			FieldName fn = field.getAnnotation(FieldName.class);
			if (fn == null) {
				tm.put(field.getName(), field.get(bean));
			} else {
				if (!fn.Ignore()) {
					// An annotation left at its default value maps the field under an empty key,
					// and fields sharing a key keep only one value.
					tm.put(fn.value(), field.get(bean));
				}
			}
		}

		return tm;
	}

	/**
	 * RUNTIME retention is needed for getAnnotation to see the annotation through reflection.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface FieldName {
		public String value() default "";

		public boolean Ignore() default false;
	}
}
