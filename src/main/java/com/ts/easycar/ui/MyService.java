/*
 * Subclass of the push library's JCommonService that adds no members of its own.
 */
package com.ts.easycar.ui;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
