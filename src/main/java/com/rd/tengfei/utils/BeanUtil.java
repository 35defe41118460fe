/*
 * Copies values between two objects by reflection, pairing each public getter on the source with
 * every public setter on the target whose name has the same suffix after the three-letter prefix.
 */
package com.rd.tengfei.utils;

import java.lang.reflect.Method;

public class BeanUtil {
	/**
	 * 将source中get方法的返回值通过同名set方法写入target
	 */
	public static Object copyProperties(Object source,Object target) throws Exception{
		Method[] sourceMethods = source.getClass().getMethods();
		Method[] targetMethods = target.getClass().getMethods();
		for(int i = 0 ;i< sourceMethods.length;i++) {
			// The suffix is cut before the prefix test, so every public method name is sliced; for
			// getName and setName both suffixes are Name and they match.
			String sourceProperty = sourceMethods[i].getName().substring(3,sourceMethods[i].getName().length());
			if(sourceMethods[i].getName().startsWith("get")) {
				for(int j=0;j<targetMethods.length;j++) {
					String targetProperty =targetMethods[j].getName().substring(3,targetMethods[j].getName().length());
					if(targetMethods[j].getName().startsWith("set") && targetProperty.equals(sourceProperty)) {
						// The getter is called with no arguments once per matching setter, so two
						// overloaded setters of the same name are each fed a fresh read.
						Object value = sourceMethods[i].invoke(source,(Object[]) null);
						targetMethods[j].invoke(target, value);
					}
				}
			}
		}
		// Returns the very instance passed as target, after it has been changed in place.
		return target;
	}
}
