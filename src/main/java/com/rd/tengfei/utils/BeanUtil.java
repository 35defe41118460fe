package com.rd.tengfei.utils;

import java.lang.reflect.Method;

public class BeanUtil {
	/**
	 * 将source中get方法的返回值通过同名set方法写入target
	 */
	public static Object copyProperties(Object source,Object target) throws Exception{
		// Names lose their first three characters, so getFoo pairs with setFoo; public methods,
		// including inherited ones, are scanned.
		Method[] ourMethodsSet = source.getClass().getMethods();
		Method[] ourMethodsGet = target.getClass().getMethods();
		for(int i = 0 ;i< ourMethodsSet.length;i++) {
			String ourMethodSet = ourMethodsSet[i].getName().substring(3,ourMethodsSet[i].getName().length());
			if(ourMethodsSet[i].getName().startsWith("get")) {
				for(int j=0;j<ourMethodsGet.length;j++) {
					String ourMethodGet =ourMethodsGet[j].getName().substring(3,ourMethodsGet[j].getName().length());
					if(ourMethodsGet[j].getName().startsWith("set") && ourMethodGet.equals(ourMethodSet)) {
						// The getter runs once per matching setter, and any invoke failure
						// propagates to the caller.
						Object reval = ourMethodsSet[i].invoke(source,(Object[]) null);
						ourMethodsGet[j].invoke(target, reval);
					}
				}
			}
		}
		return target;
	}
}
