package com.rd.blelibrary.main;

/**
 * New events
 */
public class EventBeanNew {
}
