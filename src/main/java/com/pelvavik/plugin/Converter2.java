package com.pelvavik.plugin;

/**
 * @param <E> 发送对象
 * @param <R> 返回对象
 */
public interface Converter2<E, R> {

    R convert(E params);
}
