package com.ixderio.haifu.haifu.model.empty;

/**
 * 没有数据的请求结果
 */
public class Null {
}
