/*
 * Subclass of JCommonService with no overrides; all behavior comes from the library.
 */
package com.team.jufou.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService{
}
