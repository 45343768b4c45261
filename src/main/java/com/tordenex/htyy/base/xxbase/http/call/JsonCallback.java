/*
 * Response callback that converts each response by handing it to JsonConvert, with the target type
 * taken from the subclass's generic argument.
 */
package com.tordenex.htyy.base.xxbase.http.call;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends Callback<T> {

    private Type type;
    private Class<T> clazz;

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // Works only when a subclass directly extends JsonCallback<Foo>; otherwise the
                // cast to ParameterizedType throws.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return new JsonConvert<>(clazz).convertResponse(response);
            }
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }
}
