package com.rd.baeslibrary.permission.data;

/**
 * 权限枚举类
 * **/
public enum RDPermissionEnum {
    SearchBLE,//搜索蓝牙设备
    CameraSearchBLE,//扫一扫/配对蓝牙设备
    BackgroundLocation,//后台GPS
    SportAndBakLocation,//运动&后台GPS
    Sport,//运动
    PhoneCall,//拨打电话功能
    Sms,//短信
    Contacts,//读取联系人
    Storage,//存储权限
    CameraAndStorage,//存储&相机
    NaviBakLocation,//导航&后台
}
