package com.rd.rdhttp.bean.http.chatgpt.rendercard;

/**
 * The skill info of a DCS directive payload; the app reads none of its fields, so it holds none.
 */
public class SkillInfoStructureInfo {
}
