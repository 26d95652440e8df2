/*
 * Holds one saved calculator result as six ready-to-show strings, which Sugar ORM stores as
 * columns. The calculator fills them through the setters and calls save(). The history list reads
 * them back in pages.
 */
package com.base.bean;

import com.orm.SugarRecord;

/**
 * One calculator result, stored by Sugar in the table EARTWORK_BEAN. Each field holds its label
 * and value as shown, for example "高度：2.0m".
 */
public class EartworkBean extends SugarRecord {
    /**
     * Height, as "高度：2.0m". strC, strB and strA hold the edge margin, length and width in the same
     * form.
     */
    private String strH;
    private String strC;
    private String strB;
    private String strA;
    /**
     * Soil type, as "土石方类型:一类土壤". This line and strValue use an ASCII colon, unlike the full-width
     * colon of the four measurements.
     */
    private String strK;
    /**
     * Volume, as "基坑挖土方量:60.667立方米". This is the text the history rows show as their title.
     */
    private String strValue;

    public String getStrH() {
        return strH;
    }

    public void setStrH(String strH) {
        this.strH = strH;
    }

    public String getStrC() {
        return strC;
    }

    public void setStrC(String strC) {
        this.strC = strC;
    }

    public String getStrB() {
        return strB;
    }

    public void setStrB(String strB) {
        this.strB = strB;
    }

    public String getStrA() {
        return strA;
    }

    public void setStrA(String strA) {
        this.strA = strA;
    }

    public String getStrK() {
        return strK;
    }

    public void setStrK(String strK) {
        this.strK = strK;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
