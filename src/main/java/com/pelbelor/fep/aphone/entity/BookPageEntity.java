/*
 * A field holder for a page image and its list of tap areas.
 */
package com.pelbelor.fep.aphone.entity;

import java.util.ArrayList;

/**
 * 点读书的一页：整页图片和页上可点读的句子
 */
public class BookPageEntity {
    public int id;
    public String image;
    public ArrayList<BookPageDataEntity> click_data;
}
