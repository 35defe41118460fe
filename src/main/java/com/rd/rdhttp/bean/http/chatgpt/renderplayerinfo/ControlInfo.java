package com.rd.rdhttp.bean.http.chatgpt.renderplayerinfo;

/**
 * The player controls of a DCS directive payload; the app reads none of its fields, so it holds none.
 */
public class ControlInfo {
}
