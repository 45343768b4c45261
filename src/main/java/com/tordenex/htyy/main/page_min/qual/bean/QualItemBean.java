/*
 * One qualification type with its name, its uploaded pictures and a template title and link, plus
 * an edit flag shared with those pictures.
 */
package com.tordenex.htyy.main.page_min.qual.bean;

import com.tordenex.htyy.tools.ListUtils;

import java.util.Collection;
import java.util.List;

public class QualItemBean {
    /*"qualifyTypeId": "1",*/
    public int qualifyTypeId;

    public int qualifyTypeNumber;

    public int qualifyTypeMust;

    /*"qualifyTypeName": "营业执照副本",*/
    public String qualifyTypeName;

    public List<PictureItem> qualifyPicture;

    /*"qualifyTemplateTitle": "GSP证书",*/
    public String qualifyTemplateTitle;

    public String qualifyTemplateUrl;

    public boolean isEdit;
    /**
     * Keeps every picture's edit flag equal to the item's, so the item and its pictures switch
     * between editable and read-only together; with an empty picture list only the item flag
     * changes.
     */
    public void setEdit(boolean b) {
        isEdit = b;
        if(!ListUtils.isEmpty((Collection) qualifyPicture)){
            for (int i = 0; i < qualifyPicture.size(); i++) {
                qualifyPicture.get(i).isEdit = b;
            }
        }
    }
}
