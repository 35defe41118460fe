package com.rd.rdpresenter;

import android.content.Context;

import com.rd.rdbluetooth.utils.BleSpUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A presenter's view for tests: records each call as "name [args]"; getContext2 gives the context, getBleSpUtils the app's store, answers what other methods return. */
public final class FakeView {
    public final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    /** what a method returns, by its name (others give null, false or 0) */
    public final Map<String, Object> answers = new HashMap<>();

    public <V> V of(Class<V> type, Context context) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getContext2")) {
                return context;
            }
            if (method.getName().equals("getBleSpUtils")) {
                return BleSpUtils.getInstance();
            }
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "FakeView";
            }
            if (answers.containsKey(method.getName())) {
                return answers.get(method.getName());
            }
            calls.add(method.getName() + " " + Arrays.toString(args));
            this.args.add(args);
            Class<?> r = method.getReturnType();
            // one branch each: a nested ?: of 0, 0L, 0f and null would unbox the null of a void method
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            return null;
        }));
    }

    /** the arguments of the last call of that method, or null */
    public Object[] lastArgs(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(name + " ")) {
                return args.get(i);
            }
        }
        return null;
    }

    public String last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(name + " ")) {
                return calls.get(i);
            }
        }
        return null;
    }
}
