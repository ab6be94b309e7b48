package com.pelvavik.plugin;

import java.util.List;

/**
 * Receives the outcome of a request: a list of AdConfig groups, or an int code and a message on
 * failure.
 */
public interface LoadListener {
    /**
     * 请求结果回调
     *
     * @param list 数据列表
     */
    void onResult(List<List<AdConfig>> list);

    /**
     * 错误结果回调
     */
    void onFailure(int code, String message);
}
