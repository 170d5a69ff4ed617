package com.raltetor.hospitalgroupmeals.module.task.taskunstart;

import com.raltetor.hospitalgroupmeals.data.task.Task;

/**
 * 分状态查询和搜索返回的任务, 字段与今日任务相同
 */
public class UnStartTask extends Task {
}
