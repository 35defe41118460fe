package com.alibaba.aliagentsdk.api;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): a Bluetooth implementation that only carries the agent's data through. */
public abstract class IJustDataTransportAliBt implements IAliBt {
}
