package com.rd.rdnordic.ai

/**
 * Posted when the AI service has started: platform 0 is the domestic service, others the
 * overseas one; lang is the language code the service runs in.
 */
class AIEvent(val platform: Int, val lang: String?)
