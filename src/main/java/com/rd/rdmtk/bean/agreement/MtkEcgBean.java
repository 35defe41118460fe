/*
 * Rebuilds ECG history from a list of raw text fragments into EcgData records. The list
 * constructor stitches the fragments into logical lines. A fragment containing '#' starts a new
 * record, and a fragment that begins with '|', or follows one ending in '|', is joined to the
 * previous line. Each collected group of lines goes to EcgData. EcgData reads the start time from
 * the '#' line, takes one sample per line and treats the rest as auxiliary data, then computes
 * max, min and an integer average.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MtkEcgBean extends MtkBean {
    public ArrayList<EcgData> dataList;

    /**
     * Creates an empty record list with type EcgPart, for callers that fill dataList themselves.
     */
    public MtkEcgBean() {
        super(MtkBeanEnum.EcgPart);
        dataList = new ArrayList<>();
    }

    public MtkEcgBean(ArrayList<String> contentList) {
        super(MtkBeanEnum.EcgPart);
        dataList = new ArrayList<>();

        // Empty input leaves dataList empty.
        if (contentList.isEmpty()) {
            return;
        }

        // 合并 心电数据
        ArrayList<String> paramsList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            // A '#' anywhere in a fragment marks a new record: the lines gathered so far become an
            // EcgData before the buffer is reset. Because this check comes first, each group holds
            // at most one '#' line, and it is always the group's first line.
            if (contentList.get(i).contains("#")) {// 新的一组数据
                if (paramsList.size() > 0) {
                    EcgData ecgData = new EcgData(paramsList);
                    dataList.add(ecgData);
                }
                // The buffer can be reused because EcgData reads it only inside its constructor
                // and keeps no reference to it.
                paramsList.clear();
                paramsList.add(contentList.get(i));
            } else if (contentList.get(i).substring(0, 1).contains("|")) { // 以 "|" 开头的片段拼接到上一条
                if (paramsList.size() > 0) {
                    // For example, a buffer ending in "12" plus the fragment "|5|6" becomes
                    // "12|5|6".
                    String content = paramsList.remove(paramsList.size() - 1) + contentList.get(i);
                    paramsList.add(content);
                } else {
                    paramsList.add(contentList.get(i));
                }
            } else if (i > 0 && contentList.get(i - 1).substring(contentList.get(i - 1).length() - 1).contains("|")) {// 上一条以 "|" 结尾时拼接到上一条
                String content = paramsList.remove(paramsList.size() - 1) + contentList.get(i);
                paramsList.add(content);
            } else {
                paramsList.add(contentList.get(i));
            }
        }
        // Flushes the final record, which no later '#' fragment would close.
        if (paramsList.size() > 0) {
            EcgData ecgData = new EcgData(paramsList);
            dataList.add(ecgData);
        }
        paramsList.clear();
    }

    public ArrayList<EcgData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<EcgData> dataList) {
        this.dataList = dataList;
    }

    /**
     * 采样集
     */
    public static class EcgData {
        public long time; // 开始时间
        /**
         * Holds the sample from each line: part 2 of the '#' line and part 0 of every other line.
         */
        public ArrayList<Integer> values; // 采样率集合
        public ArrayList<Integer> auxValues; // 辅助数据
        public int max; // 最大值
        public int min; // 最小值
        public int average; // 平均值

        /**
         * Example: the lines "#D|T|10|1|2" and "12|3" give values [10, 12], auxValues [1, 2, 3],
         * max 12, min 10 and average 22 / 2 = 11. A group with no '#' line, such as fragments
         * before the first '#', keeps time 0.
         */
        public EcgData(ArrayList<String> paramsList) {
            values = new ArrayList<>();
            auxValues = new ArrayList<>();

            int total = 0;
            for (int i = 0; i < paramsList.size(); i++) {
                String[] contentList = paramsList.get(i).split("\\|");

                int start = 0;
                // 判断是否是开始数据段
                if (contentList[0].contains("#")) {
                    // Removes '#' from part 0 and joins it with part 1 by a space before DateUtils
                    // parses the timestamp.
                    time = DateUtils.toTimestamp(String.format(Locale.ENGLISH, "%s %s", contentList[0].replace("#", ""), contentList[1]));
                    start = 2;
                }
                for (int j = start; j < contentList.length; j++) {
                    if (j == start) {
                        int value = StringUtils.toInt(contentList[j]);
                        total += value;
                        values.add(value);
                        if (max < value) {
                            max = value;
                        }
                        // The first sample of the record sets min, and smaller samples replace it.
                        if (min > value || values.size() == 1) {
                            min = value;
                        }
                    } else {
                        int value = StringUtils.toInt(contentList[j]);
                        auxValues.add(value);
                    }
                }
            }
            // Integer division truncates. An empty group leaves average at 0 and never divides by
            // zero.
            if (values.size() > 0) {
                average = total / values.size();
            }
        }

        public int getAverage() {
            return average;
        }

        public ArrayList<Integer> getAuxValues() {
            return auxValues;
        }

        public ArrayList<Integer> getValues() {
            return values;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public long getTime() {
            return time;
        }

        public void setAverage(int average) {
            this.average = average;
        }

        public void setAuxValues(ArrayList<Integer> auxValues) {
            this.auxValues = auxValues;
        }

        public void setValues(ArrayList<Integer> values) {
            this.values = values;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
