package com.ts.easycar.base;

import android.widget.PopupWindow;

/**
 * 弹窗基类：子类在构造时设置内容View、宽高与动画
 */
public class BasePopWindow extends PopupWindow {
}
