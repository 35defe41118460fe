package com.rd.rdhttp.bean.http.app;

/**
 * @Description 广告收集
 */
public class AdsCollect {
}
