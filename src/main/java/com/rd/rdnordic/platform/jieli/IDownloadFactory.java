/*
 * Factory contract that supplies IDownloadTask instances through create.
 */
package com.rd.rdnordic.platform.jieli;

public interface IDownloadFactory {
    IDownloadTask create();
}
