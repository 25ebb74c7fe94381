/*
 * Groups image progress entries under one createTime and orders groups by time. compareTo passes
 * both createTime values through DateUtil.getTime and compares the other group's value to this
 * one's, so sorting a list of groups puts the later value first.
 */
package com.quavovik.newzhukeyunfu.bean;

import com.quavovik.newzhukeyunfu.utils.DateUtil;

import java.util.ArrayList;

public class MultipleProjectProgress implements Comparable<MultipleProjectProgress> {

    private String createTime;

    private ArrayList<ImageProgress> list;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ArrayList<ImageProgress> getList() {
        return list;
    }

    public void setList(ArrayList<ImageProgress> list) {
        this.list = list;
    }

    @Override
    public int compareTo(MultipleProjectProgress b) {
        return DateUtil.getTime(b.getCreateTime()).compareTo(DateUtil.getTime(getCreateTime()));
    }
}
