/*
 * Callback contract that a chat presenter drives. Unlike most view contracts here, it does not
 * extend BaseView. Every method except getTokenCount has an empty default body, so an
 * implementation overrides only the events it handles.
 */
package com.rd.rdpresenter.view.chatgpt;

import android.graphics.Bitmap;

import com.rd.rdhttp.bean.http.chatgpt.CueWordRes;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;

import java.util.List;

public interface ChatGPTView {

    /**
     * This is the one abstract method, so every implementation must supply the token count the
     * presenter reads.
     */
    int getTokenCount();

    /**
     * Because of empty defaults like this one, an event the implementation does not override is
     * silently dropped rather than causing a failure.
     */
    default void showTip(String tip){

    }

    default void showErrorMessage(String errorMessage){

    }

    default void showAnswer(String answer){

    }

    default void showCueWords(List<CueWordRes> cueWordList){

    }

    default void onRequestStart(){

    }

    default void onFileUploaded(String fileTitle,String fileUrl,long id){

    }

    default void showImageStyles(List<AIImageStyleBean> imgStyles){

    }

    default void onChatCompleted(String url, String title,String subText1, String subText2,String sessionId){

    }

    /**
     * Reports transfer progress as a maximum and a current value; for example, max 200 and
     * progress 40 means one fifth has been sent.
     */
    default void onSendFileProgress(int max,int progress){

    }

    default void onUploadStarted(String title,String fileUrl,long id){

    }

    default void onSendFileSuccess(){

    }

    default void onMessageSaved(String name,String imgUrl,String content,boolean isMe,long time,int  load){

    }

    default void showSessionTitle(String content,String url){

    }

    default void clearChatHistory(){

    }

    default void onSendFileFail(){

    }

    default void showPicturePreview(Bitmap bitmap, String imgPath){

    }

    default void showImageResult(Bitmap bitmap, String url,String content){

    }

    default void onTranslateResult(String url){

    }

    default void onReplyProgress(String type,String content,int load,long curTime){

    }

    default void onAsrResult(String content,String sessionId){

    }

    default void onRequestFinished(){

    }


}
