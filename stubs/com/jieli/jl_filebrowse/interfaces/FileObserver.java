/* Stand-in for the JieLi file-browse SDK (jl_filebrowse vendor AAR, not served): browse events. */
package com.jieli.jl_filebrowse.interfaces;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.List;

public interface FileObserver {
    void onFileReceiver(List<FileStruct> list);

    void onFileReadStop(boolean end);

    void onFileReadStart();

    void onFileReadFailed(int code);

    void onSdCardStatusChange(List<SDCardBean> list);

    void OnFlayCallback(boolean success);
}
