/*
 * Builds the list of default-type APN entries for one SIM mcc/mnc pair and hands it to registered
 * listeners on the main thread. importXmlFile and importAssetXml replace the ApnDB table with
 * every default-type entry found in an APN XML. pullApnBean reads that table for one pair and
 * saves both the list and the pair through BleSpUtils, so a repeat request for the same pair
 * reuses the saved list. loadApnsFromAsset is a separate path that filters an asset XML directly
 * by pair, without the table. All of these share the singleton's apnBeans, parsed, mcc and mnc
 * fields. xmlParsing and pendingPull defer a pull that arrives during an import, then replay it
 * with the latest pair once the import ends.
 */
package com.rd.rdpresenter.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Xml;

import com.rd.rdbluetooth.bean.ApnBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdlitepal.bean.table.AvailableApnBean;
import com.rd.rdlitepal.db.ApnDB;
import com.rd.rdutils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;

public class ApnManager {

    private static final String TAG = "ApnManager";
    /**
     * volatile, so a thread that sees a non-null instance in getInstance's unlocked check also
     * sees the fully constructed object.
     */
    public static volatile ApnManager instance;
    /**
     * The list handed to listeners. It is replaced outright on a cache hit or by setApnBeans,
     * cleared in place before a rebuild, and set to null by clearApnBeans.
     */
    public List<ApnBean> apnBeans;
    /**
     * Read only by openAsset and readAsset; the load and import methods take a Context parameter
     * instead.
     */
    public Context context;
    /**
     * Copy-on-write, so notifyListeners iterates over a snapshot while listeners are added or
     * removed on other threads.
     */
    public CopyOnWriteArrayList<OnParseListener> listeners;
    /**
     * Set true when any load or pull finishes, including an XML load that threw;
     * setOnParseListener uses it to decide whether to replay the list at once.
     */
    public boolean parsed;
    /**
     * The last pair passed to pullApnBean; pullCurrentApnBean and the replay at the end of an
     * import read these.
     */
    public String mcc, mnc;
    /**
     * Set inside a synchronized block by the import methods, but cleared without the lock at their
     * end.
     */
    public volatile boolean xmlParsing; // XML 是否正在解析中
    /**
     * Set by every pullApnBean call and cleared only when a pull finishes through the saved list
     * or ApnDB.
     */
    public volatile boolean pendingPull; // 解析中收到新的 mcc/mnc，记录下来，解析结束后再处理

    public ApnManager() {
        apnBeans = new ArrayList<>();
        listeners = new CopyOnWriteArrayList<>();
        parsed = false;
        xmlParsing = false;
        pendingPull = false;
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static ApnManager getInstance() {
        if (instance == null) {
            synchronized (ApnManager.class) {
                if (instance == null) {
                    instance = new ApnManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened; a null context field
     * throws NullPointerException instead.
     */
    public final InputStream openAsset(String fileName) {
        try {
            return context.getResources().getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lines are appended without separators, so an asset holding "a" and "b" on two lines reads as
     * "ab". A missing asset or a read error gives "". Both the stream and the reader are closed in
     * finally.
     */
    public final String readAsset(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = openAsset(fileName);
        if (inputStream == null)
            return "";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * 判断一个ApnBean是否在集合中
     */
    public final boolean containsApnBean(List<ApnBean> list, ApnBean apnBean) {
        if (list == null) {
            return false;
        }
        for (ApnBean bean : list) {
            if (apnBean == null || bean == null) {
                continue;
            }
            if (TextUtils.equals(apnBean.getName(), bean.getName())) return true;
        }
        return false;
    }

    /**
     * 通知观察者数据已加载完成
     */
    public final void notifyListeners() {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // The listeners are screens: a pull on a worker thread tells them on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::notifyListeners);
            return;
        }
        for (OnParseListener listener : listeners) {
            if (listener != null) {
                listener.onApnsLoaded(apnBeans);
            }
        }
    }

    // 判断是否已经存在 AvailableApnBean
    public final boolean containsAvailableApnBean(List<AvailableApnBean> list, AvailableApnBean availableApnBean) {
        if (list == null) {
            return false;
        }
        for (AvailableApnBean bean : list) {
            if (availableApnBean == null || bean == null) {
                continue;
            }
            if (TextUtils.equals(availableApnBean.getMcc(), bean.getMcc()) && TextUtils.equals(availableApnBean.getMnc(), bean.getMnc()) && TextUtils.equals(availableApnBean.getApn(), bean.getApn())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载XML文件
     */
    public void loadApnsFromAsset(Context context, String filePath, String mcc, String mnc) {

        // The saved list is emptied before anything else; it is written again only if parsing
        // finishes without an exception.
        BleSpUtils.getInstance().saveApnList(new ArrayList<>());

        String lastMcc = BleSpUtils.getInstance().getApnMcc();
        String lastMnc = BleSpUtils.getInstance().getApnMnc();

        LogUtils.logDebug("ApnManager pull2xml lastMcc:" + lastMcc + " lastMnc:" + lastMnc + " mcc:" + mcc + " mnc:" + mnc);

        // The saved list is reused only when the saved pair matches and the first saved entry also
        // carries the requested mcc and mnc.
        if (TextUtils.equals(mcc, lastMcc) && TextUtils.equals(mnc, lastMnc)) {
            List<ApnBean> tempApnBeans = BleSpUtils.getInstance().getApnList();
            if (tempApnBeans != null && !tempApnBeans.isEmpty()) {
                if (TextUtils.equals(mcc, tempApnBeans.get(0).getMcc()) && TextUtils.equals(mnc, tempApnBeans.get(0).getMnc())) {
                    apnBeans = tempApnBeans;
                    parsed = true;
                    notifyListeners();
                    LogUtils.logDebug("ApnManager pull2xml exist");
                    return;
                }
            }
        }

        LogUtils.logDebug("ApnManager pull2xml");


        // Clears in place rather than allocating, so any holder of the previous list reference
        // sees it emptied.
        if (apnBeans == null) {
            apnBeans = new ArrayList<>();
        } else if (!apnBeans.isEmpty()) {
            apnBeans.clear();
        }

        try (InputStream is = context.getResources().getAssets().open(filePath)) {

            XmlPullParser parser = Xml.newPullParser();
            ApnBean currentApnBean = null;
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // type.contains is a substring test, so a type of "default,supl" is kept
                        // and "mms" is dropped; an entry needs the requested mcc, the requested
                        // mnc and such a type.
                        if ("apn".equals(parser.getName())) {
                            String apnMcc = parser.getAttributeValue(null, "mcc");
                            String apnMnc = parser.getAttributeValue(null, "mnc");
                            String type;
                            // 只保留与当前 mcc/mnc 匹配的 default 类型 APN
                            if (TextUtils.equals(mcc, apnMcc) && TextUtils.equals(mnc, apnMnc)
                                    && (type = parser.getAttributeValue(null, "type")) != null
                                    && type.contains("default")) {

                                String carrier = parser.getAttributeValue(null, "carrier");
                                String apnName = parser.getAttributeValue(null, "apn");
                                String user = parser.getAttributeValue(null, "user");
                                String password = parser.getAttributeValue(null, "password");

                                currentApnBean = new ApnBean();
                                currentApnBean.setCarrier(carrier);
                                currentApnBean.setMcc(apnMcc);
                                currentApnBean.setMnc(apnMnc);
                                currentApnBean.setName(apnName);
                                currentApnBean.setUser(user);
                                currentApnBean.setPassword(password);
                                currentApnBean.setType(type);
                            } else {
                                currentApnBean = null;
                            }
                            LogUtils.logDebug("ApnManager start_tag mcc1:" + apnMcc + " mnc1:" + apnMnc);

                        } else {
                            // Any other start tag discards the pending bean, so an apn element
                            // that contains child elements is dropped: its bean is null by the
                            // time its end tag arrives.
                            currentApnBean = null;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("apn".equals(parser.getName())) {
                            // The bean joins the list only at its end tag, and a later entry with
                            // a name already in the list is skipped, so the first one in file
                            // order wins.
                            if (currentApnBean != null && !containsApnBean(apnBeans, currentApnBean)) {
                                apnBeans.add(currentApnBean);
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            parsed = true;

            if (apnBeans != null) {
                BleSpUtils.getInstance().saveApnList(apnBeans);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug("ApnManager exception:" + e.getMessage());
            // On an exception parsed is still set and listeners are still notified, with whatever
            // entries were collected before the failure, while the saved list stays empty.
            parsed = true;
        }
        notifyListeners();
    }

    /**
     * 按当前 mcc/mnc 获取 APN
     */
    public void pullCurrentApnBean() {
        // With no pair stored yet nothing is pulled and no listener is notified.
        if (TextUtils.isEmpty(mcc) || TextUtils.isEmpty(mnc)) {
            LogUtils.logErrorMessage("ApnManager mcc isEmpty || mnc isEmpty");
            return;
        }
        pullApnBean(mcc, mnc);
    }

    /**
     * 根据 mcc/mnc 获取 APN 列表
     * One pull at a time: the SIM's handlers (the main screen's, on a worker thread, and the 4G
     * screen's) pull at once, and both filled the one list.
     */
    public synchronized void pullApnBean(String mcc, String mnc) {

        // The pair and the pending flag are stored before the xmlParsing check, so when several
        // pulls arrive during an import, say (m1, n1) then (m2, n2), only one pull runs
        // afterwards, for (m2, n2).
        this.mcc = mcc;
        this.mnc = mnc;
        pendingPull = true; // 标记有新请求，等待解析结束后再处理
        if (xmlParsing) {
            // XML 正在解析中，暂不查询数据库，等解析结束后自动处理
            return;
        }

        String lastMcc = BleSpUtils.getInstance().getApnMcc();
        String lastMnc = BleSpUtils.getInstance().getApnMnc();

        LogUtils.logDebug("ApnManager pullApnBean lastMcc:" + lastMcc + " lastMnc:" + lastMnc + " mcc:" + mcc + " mnc:" + mnc);
        // Same reuse rule as loadApnsFromAsset: the saved pair must match and the first saved
        // entry must carry the requested mcc and mnc.
        if (TextUtils.equals(mcc, lastMcc) && TextUtils.equals(mnc, lastMnc)) {
            List<ApnBean> tempApnBeans = BleSpUtils.getInstance().getApnList();
            if (tempApnBeans != null && !tempApnBeans.isEmpty()) {

                if (TextUtils.equals(mcc, tempApnBeans.get(0).getMcc()) && TextUtils.equals(mnc, tempApnBeans.get(0).getMnc())) {
                    apnBeans = tempApnBeans;
                    parsed = true;
                    pendingPull = false; // 本次请求已通过 SP 满足，清除挂起标志
                    notifyListeners();
                    LogUtils.logDebug("ApnManager pullApnBean exist");
                    return;
                }
            }

        }

        LogUtils.logDebug("ApnManager pullApnBean");


        // Clearing in place also empties a list that setApnBeans adopted from a caller.
        if (apnBeans == null) {
            apnBeans = new ArrayList<>();
        } else if (!apnBeans.isEmpty()) {
            apnBeans.clear();
        }

        LogUtils.logDebug("ApnManager pullApnBean mcc:" + mcc + " mnc:" + mnc);

        // Each table row becomes an ApnBean in the order ApnDB returns them, with the row's apn
        // copied into name. An empty result still yields an empty list that is saved and sent to
        // listeners.
        List<AvailableApnBean> list = ApnDB.getApnList(mcc, mnc);
        for (AvailableApnBean apnBean : list) {
            ApnBean apnBean1 = new ApnBean();
            apnBean1.setMcc(apnBean.getMcc());
            apnBean1.setMnc(apnBean.getMnc());
            apnBean1.setCarrier(apnBean.getCarrier());
            apnBean1.setName(apnBean.getApn());
            apnBean1.setUser(apnBean.getUser());
            apnBean1.setPassword(apnBean.getPassword());
            apnBean1.setType(apnBean.getType());
            apnBeans.add(apnBean1);
        }

        // The list and the pair are saved together so the reuse check can succeed next time.
        // Because that check needs a non-empty list, a pair that found no rows is looked up in
        // ApnDB again on its next request.
        BleSpUtils.getInstance().saveApnList(apnBeans);
        BleSpUtils.getInstance().setApnMcc(mcc);
        BleSpUtils.getInstance().setApnMnc(mnc);
        parsed = true;
        pendingPull = false; // 本次请求已由 DB 满足，清除挂起标志
        LogUtils.logDebug("ApnManager pullApnBean size:" + apnBeans.size());
        notifyListeners();
    }

    /**
     * Order of work: mark the import as running, delete all rows, parse the file and save each new
     * entry, call onFinish, clear the flag, then replay any pull that arrived meanwhile. If the
     * file cannot be opened or parsing throws, the table keeps only the rows saved before the
     * failure and onFinish is not called.
     */
    public void importXmlFile(Context mContext, String filePath, OnParseFinishListener listener) {
        synchronized (this) {
            // Taking the monitor waits for any pullApnBean already running, so that pull finishes
            // before the flag is set and every later pull sees it.
            xmlParsing = true;
        }
        // Rows are deleted before the file is opened, so a missing file leaves the table empty;
        // the FileNotFoundException lands in the catch below.
        ApnDB.deleteAll();
        LogUtils.logDebug("ApnManager pullXml");

        List<AvailableApnBean> availableApnBeans = new ArrayList<>();

        try (InputStream is = new FileInputStream(new File(filePath))) {

            XmlPullParser parser = Xml.newPullParser();
            AvailableApnBean currentApnBean = null;
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            // Ids count kept entries from 1, and a skipped duplicate does not use one: entries A,
            // a duplicate of A, then B get ids 1 and 2.
            int apnID = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("apn".equals(parser.getName())) {
                            String apnMcc = parser.getAttributeValue(null, "mcc");
                            String apnMnc = parser.getAttributeValue(null, "mnc");
                            String type = parser.getAttributeValue(null, "type");
                            String apn = parser.getAttributeValue(null, "apn");
                            // mcc, mnc and type must be non-empty and type must contain "default";
                            // the apn attribute may be absent and is then stored as null.
                            if (!TextUtils.isEmpty(apnMcc) && !TextUtils.isEmpty(apnMnc) && !TextUtils.isEmpty(type) && type.contains("default")) {
                                String carrier = parser.getAttributeValue(null, "carrier");
                                String user = parser.getAttributeValue(null, "user");
                                String password = parser.getAttributeValue(null, "password");

                                currentApnBean = new AvailableApnBean();
                                currentApnBean.setCarrier(carrier);
                                currentApnBean.setMcc(apnMcc);
                                currentApnBean.setMnc(apnMnc);
                                currentApnBean.setApn(apn);
                                currentApnBean.setUser(user);
                                currentApnBean.setPassword(password);
                                currentApnBean.setType(type);

                                // Only the first entry for each mcc/mnc/apn triple is numbered,
                                // handed to saveToDate and remembered for later duplicate checks.
                                if (!containsAvailableApnBean(availableApnBeans, currentApnBean)) {
                                    apnID++;
                                    currentApnBean.setApnId(apnID);
                                    currentApnBean.saveToDate();
                                    availableApnBeans.add(currentApnBean);
                                    currentApnBean = null;
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        LogUtils.logDebug("ApnManager end_tag:" + parser.getName());

                        break;
                }
                eventType = parser.next();
            }

            // onFinish runs while xmlParsing is still true, so a pullApnBean started from it on
            // this thread only marks itself pending and then runs in the replay below.
            if (listener != null) {
                listener.onFinish();
            }
            LogUtils.logDebug("ApnManager pullXml finished");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug("ApnManager exception:" + e.getMessage());
        }

        LogUtils.logDebug("ApnManager availableApnBeans size:" + availableApnBeans.size());
        xmlParsing = false;
        // 解析完成后，处理解析期间收到的新请求
        if (pendingPull) {
            // The replay uses the mcc/mnc fields, which hold the last pair requested during the
            // import.
            pullApnBean(mcc, mnc);
        }
    }

    /**
     * Same parse and save rules as importXmlFile, but it reads an asset, has no finish callback,
     * ignores end tags and does nothing when ApnDB.isXmlParsed() is true. In that case no flag is
     * set and no replay runs.
     */
    public void importAssetXml(Context mContext, String filePath) {
        if (ApnDB.isXmlParsed()) {
            LogUtils.logDebug("ApnManager isXmlParsed");
            return;
        }
        synchronized (this) {
            xmlParsing = true;
        }
        // As in importXmlFile, rows are deleted before the asset is opened, so a missing asset
        // leaves the table empty.
        ApnDB.deleteAll();
        LogUtils.logDebug("ApnManager pullXml");

        List<AvailableApnBean> availableApnBeans = new ArrayList<>();

        try (InputStream is = mContext.getResources().getAssets().open(filePath)) {

            XmlPullParser parser = Xml.newPullParser();
            AvailableApnBean currentApnBean = null;
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            int apnID = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("apn".equals(parser.getName())) {
                            String apnMcc = parser.getAttributeValue(null, "mcc");
                            String apnMnc = parser.getAttributeValue(null, "mnc");
                            String type = parser.getAttributeValue(null, "type");
                            String apn = parser.getAttributeValue(null, "apn");
                            if (!TextUtils.isEmpty(apnMcc) && !TextUtils.isEmpty(apnMnc) && !TextUtils.isEmpty(type) && type.contains("default")) {
                                String carrier = parser.getAttributeValue(null, "carrier");
                                String user = parser.getAttributeValue(null, "user");
                                String password = parser.getAttributeValue(null, "password");

                                currentApnBean = new AvailableApnBean();
                                currentApnBean.setCarrier(carrier);
                                currentApnBean.setMcc(apnMcc);
                                currentApnBean.setMnc(apnMnc);
                                currentApnBean.setApn(apn);
                                currentApnBean.setUser(user);
                                currentApnBean.setPassword(password);
                                currentApnBean.setType(type);

                                if (!containsAvailableApnBean(availableApnBeans, currentApnBean)) {
                                    apnID++;
                                    currentApnBean.setApnId(apnID);
                                    currentApnBean.saveToDate();
                                    availableApnBeans.add(currentApnBean);
                                    currentApnBean = null;
                                }
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            LogUtils.logDebug("ApnManager pullXml finished");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug("ApnManager exception:" + e.getMessage());
        }

        LogUtils.logDebug("ApnManager availableApnBeans size:" + availableApnBeans.size());
        xmlParsing = false;
        // 解析完成后，处理解析期间收到的新请求
        if (pendingPull) {
            pullApnBean(mcc, mnc);
        }
    }

    /**
     * 清空 APN 缓存
     */
    public void clearApnBeans() {
        apnBeans = null;
    }

    /**
     * 设置 APN 列表并清除选中状态
     */
    public void setApnBeans(List<ApnBean> apnBeans) {
        if (apnBeans == null || apnBeans.isEmpty()) return;
        for (ApnBean apnBean : apnBeans) {
            if (apnBean.isSelected()) {
                apnBean.setSelected(false);
            }
        }

        this.apnBeans = apnBeans;
    }

    /**
     * 移除解析监听器
     */
    public void removeOnParseListener(OnParseListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 添加解析监听器
     */
    public void setOnParseListener(OnParseListener listener) {
        if (parsed && apnBeans != null) {
            listener.onApnsLoaded(apnBeans);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 解析监听器
     */
    public interface OnParseListener {
        /**
         * Receives the shared apnBeans list itself, the same object later loads may clear or
         * replace.
         */
        void onApnsLoaded(List<ApnBean> apnBeans);
    }

    /**
     * 解析完成监听器
     */
    public interface OnParseFinishListener {
        /**
         * Called only by importXmlFile, after the whole file has been parsed without an exception.
         */
        void onFinish();
    }
}
