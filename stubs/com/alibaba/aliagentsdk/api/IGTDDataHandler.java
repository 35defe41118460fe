package com.alibaba.aliagentsdk.api;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): a custom handler of the agent's G-DTD data. */
public interface IGTDDataHandler {
}
