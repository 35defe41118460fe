/*
 * Defines what an image-editing screen must do for its presenter: show the tools, switch among
 * four tabs, save, reset, supply colors and show or hide sub-panels.
 */
package com.rd.rdpresenter.view.dial;

import com.rd.rdpresenter.base.BaseView;

public interface EditImgView extends BaseView {
    /**
     * 展示编辑工具栏
     */
    void showEditTools();

    /**
     * 选择tab
     */
    int BACKGROUND = 0;
    int DECORATION = 1;
    int TEXT = 2;
    int GRAFFITI = 3;

    /**
     * selectIndex is one of the tab constants above, numbered 0 to 3.
     */
    void selectTab(int selectIndex);

    /**
     * 保存图片界面
     */
    void saveImage();

    /**
     * 重置界面
     */
    void resetEditor();

    /**
     * 获取所有颜色
     */
    int[] getColors();

    /**
     * 隐藏所有子面板
     */
    void hideAllPanels();

    /**
     * 背景
     */
    void showBackgroundPanel();

    /**
     * 添加装饰
     */
    void showDecorationPanel();

    /**
     * 画笔
     */
    void showGraffitiPanel();

    /**
     * 滤镜
     */
    void showFilterPanel();
}
