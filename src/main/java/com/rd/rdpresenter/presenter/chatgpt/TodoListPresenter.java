/*
 * Packs a to-do entry (index, message number, date, time, question and answer text) into a binary
 * packet and pushes it to the watch, sends a two-byte flag packet for a message number, and
 * updates a to-do's checked state in the local chat database in the background. pushTodo reads its
 * length limit from the view on each call, so the view must be attached when it runs.
 */
package com.rd.rdpresenter.presenter.chatgpt;

import android.os.Build;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.notification.ChatTodoBean;
import com.rd.rdlitepal.db.AIChatDB;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.chatgpt.TodoListView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class TodoListPresenter extends BasePresenter<TodoListView, TodoListPresenter> {

    /**
     * Character limit for the question and for the answer; pushTodo replaces it with the view's
     * value at the start of each call, so 252 only holds until the first push.
     */
    public int maxLength = 252;

    public TodoListPresenter(TodoListView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }


    /**
     * 推送todoList
     */
    public void pushTodo(int messageNo, int index, ChatTodoBean bean) {
        maxLength = view.getTodoCount();

        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            String question = bean.getQuestion();
            // Truncation counts Java chars, not encoded bytes; under UnicodeLittleUnmarked each
            // char becomes two bytes, so a limit of 252 allows up to 504 bytes per text.
            if (question.length() > maxLength) {
                question = question.substring(0, maxLength);
            }
            String content = bean.getContent();
            if (content.length() > maxLength) {
                content = content.substring(0, maxLength);
            }
            byte[] questionContent = null;
            // Empty text leaves the array null, and the layout below then writes a zero-length
            // field.
            if (!TextUtils.isEmpty(question)) {
                try {
                    // API 27 and above encode as UTF-16 little-endian without a byte-order mark,
                    // and older levels use the charset named "Unicode". If encoding throws, the
                    // array stays null and the field is sent empty.
                    if (Build.VERSION.SDK_INT >= 27) {
                        questionContent = question.getBytes("UnicodeLittleUnmarked");
                    } else {
                        questionContent = question.getBytes("Unicode");
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            byte[] answer = null;
            if (!TextUtils.isEmpty(content)) {
                try {
                    if (Build.VERSION.SDK_INT >= 27) {
                        answer = content.getBytes("UnicodeLittleUnmarked");
                    } else {
                        answer = content.getBytes("Unicode");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Layout: bytes 0-7 header, 8-9 question length big-endian, question bytes, then two
            // answer-length bytes and the answer bytes; 12 covers the header and both length
            // fields. E.g. question "Hi" (4 bytes) with an empty answer gives 16 bytes: 0,4 at
            // 8-9, text at 10-13, zeros at 14-15.
            byte[] body = new byte[12 + (null == questionContent ? 0 : questionContent.length) + (null == answer ? 0 : answer.length)];

            // The index is sent one-based; for index 0 to 254 this byte is never 0, which is the
            // value sendTodoFlag puts in the same position.
            body[0] = (byte) (index + 1);
            body[1] = (byte) (messageNo);

            LogUtils.logDebug("pushChatGPTTodoList date:" + bean.getDateWeek() + " hour:" + bean.getHour() + " minute:" + bean.getMinute());
            // The date needs at least three dash-separated integers, year first, and the year goes
            // out as its offset from 2000. A parse or index failure is caught below and nothing is
            // sent.
            String[] split = bean.getDateWeek().split("-");
            body[2] = (byte) (Integer.parseInt(split[0]) - 2000);
            body[3] = (byte) Integer.parseInt(split[1]);
            body[4] = (byte) Integer.parseInt(split[2]);

            // Hour and minute arrive as numeric strings and each is sent as a single byte.
            body[5] = (byte) Integer.parseInt(bean.getHour());
            body[6] = (byte) Integer.parseInt(bean.getMinute());

            body[7] = 0;
            if (null != questionContent) {
                body[8] = (byte) ((questionContent.length >> 8) & 0xff);
                body[9] = (byte) (questionContent.length & 0xff);
                System.arraycopy(questionContent, 0, body, 10, questionContent.length);
            } else {
                body[8] = 0;
                body[9] = 0;
            }

            // The answer's length and text follow the question directly, so their offset shifts by
            // the question byte count; with no question they start at byte 10.
            if (null != answer) {
                if (null != questionContent) {
                    body[10 + questionContent.length] = (byte) ((answer.length >> 8) & 0xff);
                    body[11 + questionContent.length] = (byte) (answer.length & 0xff);
                    System.arraycopy(answer, 0, body, 12 + questionContent.length, answer.length);
                } else {
                    body[10] = (byte) ((answer.length >> 8) & 0xff);
                    body[11] = (byte) (answer.length & 0xff);
                    System.arraycopy(answer, 0, body, 12, answer.length);
                }
            } else {
                if (null != questionContent) {
                    body[10 + questionContent.length] = 0;
                    body[11 + questionContent.length] = 0;
                } else {
                    body[10] = 0;
                    body[11] = 0;
                }
            }

            outputStream.write(body);
            byte[] data = outputStream.toByteArray();

            RDNordicSendUtils.pushChatGPTTodoList(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Sends a two-byte packet: 0 followed by the message number.
     */
    public void sendTodoFlag(int messageNo) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] data = new byte[2];
            data[0] = 0;
            data[1] = (byte) messageNo;
            outputStream.write(data);
            byte[] body = outputStream.toByteArray();
            RDNordicSendUtils.pushChatGPTTodoList(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改数据库todoList
     */
    public void updateTodo(boolean isChecked, String date, String hour, int minute) {
        // Runs the database write off the main thread and ignores the result; the device address
        // comes from the view's current device event.
        RxUtils.executeWithData(new RxCallbackWithData<Boolean>() {
            @Override
            public Boolean doInBackground(String param) {
                AIChatDB.updateData(isChecked, date, view.getChangesDeviceEvent3().getBleBase().getAddress(), minute);
                return true;
            }

            @Override
            public void onComplete(Boolean result) {

            }
        }, null);

    }
}
