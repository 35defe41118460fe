package com.rd.rdhttp.bean.http.chatgpt.renderplayerinfo;

/**
 * The content provider of a DCS directive payload; the app reads none of its fields, so it holds none.
 */
public class Provider {
}
