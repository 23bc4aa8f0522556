/*
 * Builds a ParameterizedType by hand so Gson can be given a generic type at runtime. For example,
 * raw Response.class, owner null and args {Store.class} describe Response<Store>.
 */
package com.ixderio.haifu.haifu.base.component.okhttp.global;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * 用于Gson解析带泛型的类，例如 Response<T>
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class raw;
    private final Type owner;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type owner, Type[] args) {
        this.raw = raw;
        this.owner = owner;
        // Null args becomes an empty array, so the other methods never handle null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a copy so callers cannot change this type's arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return owner;
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any ParameterizedType implementation, so a hand-built type can equal one built
        // elsewhere.
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) o;
        return raw.equals(that.getRawType())
                && (owner == null ? that.getOwnerType() == null : owner.equals(that.getOwnerType()))
                && Arrays.equals(args, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with a null owner counted as 0, so equal types hash
        // alike.
        return Arrays.hashCode(args) ^ raw.hashCode() ^ (owner == null ? 0 : owner.hashCode());
    }
}
