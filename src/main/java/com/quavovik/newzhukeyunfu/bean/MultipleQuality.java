/*
 * Groups safety problem entries under one createTime and orders groups by time. compareTo runs
 * both createTime values through DateUtil.getTime and compares the argument's value to this one's,
 * so a sorted list has the later value first.
 */
package com.quavovik.newzhukeyunfu.bean;

import com.quavovik.newzhukeyunfu.utils.DateUtil;

import java.util.ArrayList;

public class MultipleQuality implements Comparable<MultipleQuality>{

    private String createTime;

    private ArrayList<SafetyProblem> list;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ArrayList<SafetyProblem> getList() {
        return list;
    }

    public void setList(ArrayList<SafetyProblem> list) {
        this.list = list;
    }

    @Override
    public int compareTo(MultipleQuality b) {
        return DateUtil.getTime(b.getCreateTime()).compareTo(DateUtil.getTime(getCreateTime()));
    }
}
