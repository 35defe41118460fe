/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;
import com.realsil.sdk.dfu.model.BinInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a firmware file as one image. The vendor's packed-bin layout is not rebuilt: the stand-in
 * takes the file's first four bytes (big-endian) as the image version.
 */
public final class FirmwareLoaderX {
    private FirmwareLoaderX() {
    }

    public static BinInfo loadImageBinInfo(LoadParams params) throws DfuException {
        File file = new File(params.filePath == null ? "" : params.filePath);
        if (!file.isFile() || file.length() < 4) throw new DfuException("no firmware file: " + params.filePath);
        BinInfo info = new BinInfo();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            SubFileInfo sub = new SubFileInfo();
            sub.imageVersion = in.readInt();
            sub.size = file.length();
            sub.stream = new BaseBinInputStream();
            info.subFileInfos.add(sub);
            info.supportBinInputStreams.add(sub.stream);
            info.status = BinInfo.STATUS_LOADED;
        } catch (IOException e) {
            throw new DfuException(e.getMessage());
        }
        return info;
    }
}
