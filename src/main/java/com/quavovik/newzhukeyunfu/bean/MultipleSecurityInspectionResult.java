/*
 * Groups security inspection results under one createTime and orders groups by time. compareTo
 * converts both createTime values with DateUtil.getTime and compares the argument's value against
 * this one's, which reverses natural order, so sorting places the later value first.
 */
package com.quavovik.newzhukeyunfu.bean;

import com.quavovik.newzhukeyunfu.utils.DateUtil;

import java.util.ArrayList;

public class MultipleSecurityInspectionResult implements Comparable<MultipleSecurityInspectionResult>{

    private String createTime;

    private ArrayList<SecurityInspectionResult> list;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ArrayList<SecurityInspectionResult> getList() {
        return list;
    }

    public void setList(ArrayList<SecurityInspectionResult> list) {
        this.list = list;
    }

    @Override
    public int compareTo(MultipleSecurityInspectionResult b){
        return DateUtil.getTime(b.getCreateTime()).compareTo(DateUtil.getTime(getCreateTime()));
    }
}
