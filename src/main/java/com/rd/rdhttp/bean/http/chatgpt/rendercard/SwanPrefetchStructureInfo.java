package com.rd.rdhttp.bean.http.chatgpt.rendercard;

/**
 * The prefetch info of a DCS directive payload; the app reads none of its fields, so it holds none.
 */
public class SwanPrefetchStructureInfo {
}
