package com.pelvavik.plugin;

public enum LoadStatus {
    /*等待*/
    STATUS_WAIT,
    /*加载成功*/
    STATUS_SUCCESS,
    /*返回空数据*/
    STATUS_EMPTY,
    /*下一步*/
    STATUS_NEXT

}
