/*
 * Holds one chat message record and maps it to a row type for TalkAdapter. A recall flag is
 * checked first, then the type string, and for files the extension, to choose between text, image,
 * file and time rows.
 */
package com.tordenex.htyy.main.page_home.talks.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TalkBean implements MultiItemEntity, Serializable {
    public String id;//消息id
    public String sender;//发送者id
    public String receiver;//接收者id
    public int is_recall;//是否撤回(0-否；1-是)
    public String recall_time;//撤回时间
    public String type;//消息类型(text-文本；file-文件)
    public String content;//消息内容(文本消息内容)
    public String file_type;//文件类型（.png...）
    public String file_path;//文件路径
    public int file_size;//文件大小(单位：字节)
    public String send_time;//发送时间
    public String delete_time;//删除时间
    public int is_read;//是否已读
    public int is_delete;//是否删除(0-否；1-是)


    public final static int PT = 1;//普通消息
    public final static int IMG = 5;//图片消息
    public final static int FILE = 3;//文件消息
    public final static int TIME = 6;//时间
    public final static int CHE_HUI = 7;//撤回

    @Override
    public int getItemType() {
        // An is_recall of 1 overrides everything else, so a recalled image still shows as a recall
        // notice.
        if (is_recall == 1) return CHE_HUI;//是否撤回(0-否；1-是)

        switch (type) {
            case "text": return PT;
            case "file":{
                // The extension match ignores case: ".JPG" gives IMG, while ".pdf" or ".webp" give
                // FILE.
                if (file_type.equalsIgnoreCase(".png") ||
                file_type.equalsIgnoreCase(".jpg")||
                file_type.equalsIgnoreCase(".jpeg")||
                file_type.equalsIgnoreCase(".bmp")||
                file_type.equalsIgnoreCase(".gif")) {return IMG;
                }else {return FILE;}
            }
            case "time":return TIME;
        }
        // Any type string other than text, file or time falls back to a plain text row.
        return PT;
    }


}
