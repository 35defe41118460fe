/*
 * Holds one request as it passes between the BLE layer, the handler and the script: dataType
 * selects the handler branch, and id names the BLE message to answer. toString prints head and
 * body as null.
 */
package stripwidth;

import java.util.Arrays;

public class HttpRequestBean {
    public int dataType;
    public String method;
    public String url;
    public String fileName;
    public String filePath;
    public byte[] datas;
    public int id;

    @Override
    public String toString() {
        return "HttpRequestBean{dataType=" + this.dataType + ", method='" + this.method + "', url='" + this.url + "', head='" + null + "', body='" + null + "', fileName='" + this.fileName + "', filePath='" + this.filePath + "', datas=" + Arrays.toString(this.datas) + ", id=" + this.id + '}';
    }
}
