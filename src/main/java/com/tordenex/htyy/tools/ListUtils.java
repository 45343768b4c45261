package com.tordenex.htyy.tools;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Splits list into consecutive chunks of at most size items; the last chunk may be shorter.
     */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> out = new ArrayList<>();
        if (isEmpty(list) || size < 1) return out;
        for (int i = 0; i < list.size(); i += size) {
            out.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return out;
    }

    /**
     * Copies every item through JSON, so changes to the copy do not reach the source items.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> list) {
        List<T> out = new ArrayList<>();
        if (isEmpty(list)) return out;
        Gson gson = new Gson();
        for (T t : list) {
            out.add(t == null ? null : (T) gson.fromJson(gson.toJson(t), t.getClass()));
        }
        return out;
    }
}
